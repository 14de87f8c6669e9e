/*
 * A tween callback that calls popWindow on the panel when it fires. The close animation schedules
 * it at 0.2 s, the same time its slide ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class CloseCallback implements aurelienribon.tweenengine.TweenCallback {
    private SlidingPanel panel;

    CloseCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.panel.popWindow();
    }
}
