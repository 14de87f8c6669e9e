/*
 * Closes its buy dialog when run, after BuyItemListener's shard animation delay.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class CloseBuyItemTask implements Runnable {
    private BuyItemDialog dialog;

    CloseBuyItemTask(BuyItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.close();
    }
}
