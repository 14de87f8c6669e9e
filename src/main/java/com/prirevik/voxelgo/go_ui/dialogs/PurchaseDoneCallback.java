/*
 * Closes the raid sweep dialog once a diamond purchase reports success; on failure the dialog
 * stays open so the player can try again.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class PurchaseDoneCallback implements GameCallback {
    private PurchaseRaidListener listener;

    PurchaseDoneCallback(PurchaseRaidListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object payload) {
        if (success) {
            this.listener.dialog.hide();
        }
    }
}
