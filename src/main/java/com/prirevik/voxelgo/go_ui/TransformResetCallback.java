/*
 * Tween callback that animateIn schedules to fire when the bubble's bounce-in ends; whatever event
 * code it receives, it turns bubbleTable's transform back off.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TransformResetCallback implements TweenCallback {

    private NarratorView narratorView;
    
    TransformResetCallback(final NarratorView narratorView) {
        this.narratorView = narratorView;
    }

    @Override
    public final void onEvent(final int c, BaseTween<?> source) {
        narratorView.bubbleTable.setTransform(false);
    }

}
