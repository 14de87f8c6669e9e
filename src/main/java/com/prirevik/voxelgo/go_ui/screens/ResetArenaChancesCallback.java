/*
 * Runs when the arena reset purchase is confirmed, asking the server to reset chances for the
 * stored arena type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;
import com.prirevik.voxelgo.network.messages.ArenaType;

final class ResetArenaChancesCallback implements ConfirmCallback {
    private ArenaType arenaType;

    ResetArenaChancesCallback(ArenaType arenaType) {
        this.arenaType = arenaType;
    }

    @Override
    public final void onConfirm() {
        ServerRequests.resetArenaChances(this.arenaType);
    }
}
