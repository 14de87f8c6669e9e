/*
 * Tween callback that sets the window's fly speed to 2, letting slots start moving after it was
 * zeroed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SpeedResetCallback implements aurelienribon.tweenengine.TweenCallback {
    private HeroSummaryWindow window;

    SpeedResetCallback(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void onEvent(int number, aurelienribon.tweenengine.BaseTween<?> source) {
        window.flySpeed = 2f;
    }
}
