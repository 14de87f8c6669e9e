/*
 * Runs 0.225 s after a dialog's close tweens start and finishes the close through onHideComplete.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class HideEndRunnable implements Runnable {
    private BaseDialog dialog;

    HideEndRunnable(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.onHideComplete();
    }
}
