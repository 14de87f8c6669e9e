package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Loading states of a {@link Scene3DDisplay}: not asked for yet, waiting for its turn, loading its
 * assets, and ready to draw.
 */
public final class LoadState {
    public static final int NOT_STARTED = 0;
    public static final int QUEUED = 1;
    public static final int LOADING = 2;
    public static final int READY = 3;

    private LoadState() {
    }
}
