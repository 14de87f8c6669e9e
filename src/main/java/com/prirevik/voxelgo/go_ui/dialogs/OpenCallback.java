/*
 * A tween callback that calls setOpen(true) on the panel. The close animation schedules it 0.1 s
 * in, halfway through its 0.2 s slide.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class OpenCallback implements aurelienribon.tweenengine.TweenCallback {
    private SlidingPanel panel;

    OpenCallback(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        this.panel.setOpen(true);
    }
}
