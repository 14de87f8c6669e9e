/*
 * Runs on the render thread, where StaminaCallback posts it, and calls onRaidClick on the source.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class StaminaRunnable implements Runnable {

    private StaminaCallback callback;

    StaminaRunnable(StaminaCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.listener.bar.source.onRaidClick();
    }
}
