/*
 * Confirmation callback for the epic blacksmith purchase: it hides the dialog that owns the
 * listener's row, then sends the unlock request to the server.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;

final class PurchaseConfirmCallback implements ConfirmCallback {
    private EpicPurchaseListener listener;

    PurchaseConfirmCallback(EpicPurchaseListener epicPurchaseListener) {
        this.listener = epicPurchaseListener;
    }

    @Override // com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback3
    public final void onConfirm() {
        this.listener.row.owner.hide();
        ServerRequests.unlockBlacksmith();
    }
}
