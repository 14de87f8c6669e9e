/*
 * Runs when the war ready dialog is confirmed. It sends the enter-queue request and refreshes the
 * map screen reached through the click listener.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.war.WarReadyCallback;

final class QueueCallback implements WarReadyCallback {
    private GuildWarClickListener listener;

    QueueCallback(GuildWarClickListener owner) {
        listener = owner;
    }

    @Override
    public final void onConfirm() {
        ServerRequests.enterWarQueue();
        listener.owner.refreshContent();
    }
}
