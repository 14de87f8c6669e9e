package com.prirevik.voxelgo.go_ui;

import tween.core.IntCallback;

/**
 * Tween callback that runs the given Runnable on every event, ignoring the job code.
 */
final class RunnableNotifier implements IntCallback {
    private Runnable runnable;

    RunnableNotifier(Runnable onComplete) {
        this.runnable = onComplete;
    }

    @Override
    public final void onEvent(int job) {
        runnable.run();
    }
}
