package com.prirevik.voxelgo.go_ui.screens;

/**
 * Load and life-cycle states of a screen, as BaseScreen.getState() reports them. States are
 * one-based: values()[state - 1] is the state itself. LOADING, READY and ERROR are 2, 3 and 4, the
 * numbers ScreenManager.updateFrame's switch table maps; the loading screen and the main menu name
 * some states their own way: NOT_LOADED is INITIAL (not prepared yet), LOADED is READY, and
 * WAITING_FOR_BOOT is LOADING (prepared, shown by updateFrame once its BootData made it READY).
 */
public final class ScreenState {
    public static final int INITIAL = 1;
    public static final int NOT_LOADED = INITIAL;
    public static final int LOADING = 2;
    public static final int WAITING_FOR_BOOT = LOADING;
    public static final int READY = 3;
    public static final int LOADED = READY;
    public static final int ERROR = 4;
    public static final int ACTIVE = 5;
    public static final int PERSISTENT = 6;
    public static final int UNKNOWN = 7;
    /**
     * A screen that shows the simulated game world, while it loads: LOADING, so ScreenManager keeps
     * it pending and polls getProgress until the screen sets READY itself.
     */
    public static final int GAME = LOADING;

    private ScreenState() {
    }

    /**
     * Every state, in state order.
     */
    public static int[] values() {
        return new int[] {INITIAL, LOADING, READY, ERROR, ACTIVE, PERSISTENT, UNKNOWN};
    }
}
