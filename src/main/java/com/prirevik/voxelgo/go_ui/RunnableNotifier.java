/*
 * Tween callback that runs its Runnable on each event it gets, ignoring both the event type and
 * the tween.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RunnableNotifier implements TweenCallback {
    private Runnable runnable;

    RunnableNotifier(Runnable onComplete) {
        this.runnable = onComplete;
    }

    @Override
    public final void onEvent(int job, BaseTween<?> source) {
        runnable.run();
    }
}
