package com.prirevik.voxelgo.go_ui.screens;

/**
 * Tween callback fired when the drop-in ends; it starts the idle glow.
 */
final class ChestGlowStartCallback implements a.a.m {
    private OpenChestScreen screen;

    ChestGlowStartCallback(OpenChestScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void a(int eventType) {
        this.screen.startIdleGlow();
    }
}
