package com.prirevik.voxelgo.go_ui;

import tween.core.IntCallback;

/**
 * Adapts a Runnable to a tween callback. It runs on every event, whatever the job code.
 */
final class RunnableCallback implements IntCallback {
    private Runnable runnable;

    RunnableCallback(Runnable run) {
        this.runnable = run;
    }

    @Override
    public final void onEvent(int job) {
        runnable.run();
    }
}
