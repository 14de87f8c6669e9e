package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Closes the buy dialog once the shard animation delay ends.
 */
final class RefreshTask2 implements Runnable {
    private BuyItemDialog dialog;

    RefreshTask2(BuyItemDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.close();
    }
}
