/*
 * Runnable that calls onShowComplete on its panel; playOpenAnimation runs it once the slide-in
 * delay ends.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class PanelCloseRunnable implements Runnable {

    private SlidePanel panel;

    PanelCloseRunnable(final SlidePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.onShowComplete();
    }
}
