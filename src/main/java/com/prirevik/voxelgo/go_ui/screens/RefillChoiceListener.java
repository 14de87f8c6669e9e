/*
 * Confirmation callback that buys chests with the details held by a ConfirmBuyListener. Only
 * CONFIRM calls BasicChestsScreen.buyChests, using its chest type and amount, the panel's count
 * cost and the owner's event data.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class RefillChoiceListener implements IntCallback {

    private ConfirmBuyListener screen;

    RefillChoiceListener(ConfirmBuyListener confirmBuy) {
        screen = confirmBuy;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.CONFIRM) {
            BasicChestsScreen.buyChests(screen.chestType, screen.amount, 1, screen.panel.countCost, null, screen.panel.owner.eventData);
        }

    }
}
