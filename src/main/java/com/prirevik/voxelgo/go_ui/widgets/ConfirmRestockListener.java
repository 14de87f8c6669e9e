/*
 * Handles the answer from the refresh-cost dialog. On confirm it asks the server to restock the
 * panel's selected booth and then redraws the panel; any other result does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ConfirmRestockListener implements IntCallback {
    private RefreshClickListener listener;

    ConfirmRestockListener(RefreshClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.CONFIRM) {
            // The category is read when the answer arrives, through the RefreshClickListener that
            // opened the dialog.
            ServerRequests.refreshGuildShopBooth(this.listener.panel.selectedType);
            this.listener.panel.refresh();
        }

    }
}
