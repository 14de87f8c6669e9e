/*
 * Wraps a ShardPurchaseDialog in a Runnable whose run closes that dialog, so closing can be passed
 * wherever a Runnable is accepted.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class CloseShardDialogRunnable implements Runnable {

    private ShardPurchaseDialog dialog;

    CloseShardDialogRunnable(ShardPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.close();
    }
}
