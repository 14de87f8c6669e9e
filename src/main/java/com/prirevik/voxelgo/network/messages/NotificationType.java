package com.prirevik.voxelgo.network.messages;

/**
 * Ordinals are what go over the wire, so reordering constants changes the meaning of existing
 * data.
 */
public enum NotificationType {
    GENERIC(0);

    private static final NotificationType[] VALUES;

    static {
        // Cached once so lookups do not clone values() on every decode.
        VALUES = NotificationType.getValues();
    }

    NotificationType(int value) {
    }

    public static NotificationType[] getValues() {
        return VALUES;
    }
}
