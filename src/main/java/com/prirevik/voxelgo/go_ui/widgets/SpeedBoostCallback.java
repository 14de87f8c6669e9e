package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Tween callback that raises the fly speed to 3 for the final approach.
 */
final class SpeedBoostCallback implements a.a.m {
    private HeroSummaryWindow window;

    SpeedBoostCallback(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void a(int number) {
        window.flySpeed = 3f;
    }
}
