/*
 * Toggles the guild's war queue from the war map. When the guild is not queued, members allowed to
 * queue get a ready dialog whose QueueCallback enters the queue. When the guild is queued, members
 * allowed to manage the queue cancel it. Anyone else sees a guild permission error. The screen's
 * content is refreshed after every click.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.war.WarReadyDialog;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.errors.ActionError;

final class GuildWarClickListener extends VisibleClickListener {
    final WarMapScreen owner;

    GuildWarClickListener(WarMapScreen screen) {
        owner = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Any status other than NOT_QUEUED is treated as queued and takes the cancel path.
        if (WarMapScreen.getServerState().queue.status == WarQueueStatus.NOT_QUEUED) {
            // Queueing and cancelling are checked against different permissions, so a role may be
            // able to do one but not the other.
            if (GuildPermissions.canQueueWar(WarMapScreen.getPlayer().getUserGuildRole())) {
                new WarReadyDialog(new QueueCallback(this)).show();
            } else {
                owner.showError(ActionError.GUILD_PERMISSION_ERROR);
            }
        } else if (GuildPermissions.canManageWarQueue(WarMapScreen.getPlayer().getUserGuildRole())) {
            ServerRequests.cancelWarQueue();
        } else {
            owner.showError(ActionError.GUILD_PERMISSION_ERROR);
        }
        // This refresh runs before the ready dialog is answered; QueueCallback refreshes again
        // once the queue is entered.
        owner.refreshContent();
    }
}
