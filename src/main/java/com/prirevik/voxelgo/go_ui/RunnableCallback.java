/*
 * Tween callback that runs the wrapped Runnable on every event it receives, whatever the event
 * type or source tween.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RunnableCallback implements TweenCallback {
    private Runnable runnable;

    RunnableCallback(Runnable run) {
        this.runnable = run;
    }

    @Override
    public final void onEvent(int job, BaseTween<?> source) {
        runnable.run();
    }
}
