/*
 * Callback for the dialog opened by RefillCostListener. On CONFIRM it buys with an amount of 100
 * of the listener's cost type at the panel's hundredCost, passing the panel owner's event data;
 * other results do nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class RefillConfirmListener implements IntCallback {
    private RefillCostListener owner;

    RefillConfirmListener(RefillCostListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int result) {
        if(result == ConfirmDialogResult.CONFIRM) {
            BasicChestsScreen.buyChests(owner.costType, 100, 1, owner.parentScreen.hundredCost, null, owner.parentScreen.owner.eventData);
        }
    }
}
