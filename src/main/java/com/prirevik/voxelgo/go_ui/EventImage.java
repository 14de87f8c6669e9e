package com.prirevik.voxelgo.go_ui;

/**
 * Images shown for special events; each constant carries its atlas path.
 */
public enum EventImage {
    MERCHANT("base/events/event_merchant_sale");

    private final String path;

    EventImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
