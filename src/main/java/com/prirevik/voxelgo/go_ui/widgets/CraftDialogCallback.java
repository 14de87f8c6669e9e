/*
 * Bridges the auto-craft cost dialog to the server. Confirming sends the listener's plan for its
 * item, and a successful result opens a reward dialog built from the panel's skin, the plan and
 * the shared selection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.CraftCallback;
import com.prirevik.voxelgo.go_ui.dialogs.UnitRewardDialog;

/**
 * Confirming sends the auto-craft request, and its successful completion opens the reward dialog.
 */
class CraftDialogCallback implements GameCallback, CraftCallback {
    final CraftDialogListener dialog;

    CraftDialogCallback(CraftDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        ServerRequests.autoCraftItem(this.dialog.craftCost.item, this.dialog.craftCost, this);
    }

    @Override
    public void onResult(boolean success, Object data) {
        // A failed request returns with nothing shown from here.
        if (!success) {
            return;
        }
        UnitRewardDialog dialog = new UnitRewardDialog(this.dialog.panel.skin, this.dialog.craftCost, this.dialog.panel.selection);
        dialog.show();
    }
}
