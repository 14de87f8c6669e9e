package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Tween callback that ends the initial hold and sets the fly speed to its normal rate of 2.
 */
final class SpeedResetCallback implements a.a.m {
    private HeroSummaryWindow window;

    SpeedResetCallback(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void a(int number) {
        window.flySpeed = 2f;
    }
}
