/*
 * Tween callback that pops the slide panel's window; playCloseAnimation schedules it after the
 * slide-out delay, so removal follows the animation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class PanelAnimationEnd implements TweenCallback {

    private SlidePanel panel;

    PanelAnimationEnd(final SlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(final int objecttype, BaseTween<?> source) {
        this.panel.popWindow();
    }
}
