/*
 * Answers the sell-all popup: the first choice sells every owned unit, and any answer closes the
 * sell panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.ServerRequests;
import app.SupportUtils;

final class SellConfirmDialogListener implements IntCallback {
    private SellConfirmClickListener owner;

    SellConfirmDialogListener(SellConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int choice) {
        if (choice == ConfirmDialogResult.FIRST) {
            // The count is read again here, so it reflects any change since the popup opened.
            ServerRequests.sellItem(this.owner.panel.item, SupportUtils.game.getUser().getItemCount(this.owner.panel.item));
        }

        this.owner.panel.close();
    }
}
