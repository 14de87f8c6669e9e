/*
 * Tween callback that raises the window's fly speed to 3, so act pulls the flying slots in faster.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SpeedBoostCallback implements aurelienribon.tweenengine.TweenCallback {
    private HeroSummaryWindow window;

    SpeedBoostCallback(HeroSummaryWindow window) {
        this.window = window;
    }

    @Override
    public void onEvent(int number, aurelienribon.tweenengine.BaseTween<?> source) {
        window.flySpeed = 3f;
    }
}
