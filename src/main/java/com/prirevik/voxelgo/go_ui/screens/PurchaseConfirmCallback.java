/*
 * Receives the confirmation dialog's result for PurchaseConfirmListener; only CONFIRMED sends the
 * faction choice and rebuilds the screen, and any other value does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class PurchaseConfirmCallback implements IntCallback {

    private PurchaseConfirmListener parent;

    PurchaseConfirmCallback(PurchaseConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void accept(int value) {
        if (value == ConfirmDialogResult.CONFIRMED) {
            parent.screen.requestFaction(parent.faction);
            parent.screen.refresh();
        }
    }
}
