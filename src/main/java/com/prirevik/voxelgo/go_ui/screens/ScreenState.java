package com.prirevik.voxelgo.go_ui.screens;

/**
 * Load and life-cycle states of a screen, as BaseScreen.getState() reports them. States are
 * one-based: values()[state - 1] is the state itself.
 */
public final class ScreenState {
    public static final int INITIAL = 1;
    public static final int LOADING = 2;
    public static final int LOADED = 3;
    public static final int READY = 4;
    public static final int ACTIVE = 5;
    public static final int PERSISTENT = 6;
    public static final int WAITING_FOR_BOOT = 7;
    public static final int NOT_LOADED = 8;
    public static final int ERROR = 9;
    public static final int UNKNOWN = 10;
    /** A screen that shows the simulated game world. */
    public static final int GAME = 11;

    private ScreenState() {
    }

    /**
     * Every state, in state order.
     */
    public static int[] values() {
        return new int[] {INITIAL, LOADING, LOADED, READY, ACTIVE, PERSISTENT, WAITING_FOR_BOOT, NOT_LOADED, ERROR, UNKNOWN, GAME};
    }
}
