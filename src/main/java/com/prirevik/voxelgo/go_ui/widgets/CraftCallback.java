/*
 * Serves as both the cost dialog's confirm callback and the server callback. Confirming sends an
 * auto-craft request for the plan's item, and a successful result opens the reward dialog with the
 * panel's craft refresher.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.UnitRewardDialog;

class CraftCallback implements GameCallback, com.prirevik.voxelgo.go_ui.dialogs.CraftCallback {
    final CraftListener listener;

    CraftCallback(CraftListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        // Passes itself as the callback, so the server's answer comes back to onResult on this
        // same object.
        ServerRequests.autoCraftItem(this.listener.craftOption.item, this.listener.craftOption, this);
    }

    @Override
    public void onResult(boolean success, Object item) {
        // The reward dialog opens only when success is reported, and the returned item is not used.
        if (success) {
            new UnitRewardDialog(this.listener.panel.uiContext, this.listener.craftOption, this.listener.panel.craftRefresher).show();
        }
    }
}
