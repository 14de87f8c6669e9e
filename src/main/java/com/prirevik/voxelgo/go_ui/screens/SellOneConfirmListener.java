/*
 * Callback for the boss chest key dialog: on YES it rolls one key of the selected kind and
 * refreshes the screen; any other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class SellOneConfirmListener implements IntCallback {
    private BuyButtonListener owner;

    SellOneConfirmListener(BuyButtonListener buyButtonListener) {
        this.owner = buyButtonListener;
    }

    @Override
    public final void accept(int n) {
        if (n == ConfirmDialogResult.YES) {
            BasicChestsScreen.rollFor(owner.screen.selectedItemType, 1);
            owner.screen.refresh();
        }
    }
}
