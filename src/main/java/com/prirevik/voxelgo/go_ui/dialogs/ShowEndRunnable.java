/*
 * Runs 0.225 s after a dialog's open tweens start and reports the finished opening through
 * onShowComplete.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ShowEndRunnable implements Runnable {
    private BaseDialog dialog;

    ShowEndRunnable(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.onShowComplete();
    }
}
