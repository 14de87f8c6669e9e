/*
 * A runnable that calls the panel's onShowComplete. The open animation schedules it 0.2 s ahead,
 * when its slide ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class PanelShowRunnable implements Runnable {
    private SlidingPanel panel;

    PanelShowRunnable(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.onShowComplete();
    }
}
