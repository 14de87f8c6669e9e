/*
 * Checks the colors tab of the listener's screen when run; with programmatic change events on,
 * this fires TabChangeListener again.
 */
package com.prirevik.voxelgo.go_ui.screens.collections;

final class ResetTabRunnable implements Runnable {
    private TabChangeListener listener;

    ResetTabRunnable(TabChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.screen.colorTabButton.setChecked(true);
    }
}
