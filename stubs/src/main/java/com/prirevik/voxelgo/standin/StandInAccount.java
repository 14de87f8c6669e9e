/*
 * Stand-in for the game server's account commands that the client sends without waiting for a
 * reply (the avatar chooser's SetPlayerAvatar): each is applied to the stand-in's player, so the
 * next resync agrees with what the client already shows.
 */
package com.prirevik.voxelgo.standin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;

final class StandInAccount {
    private static final Log LOG = LogFactory.getLog(StandInAccount.class);

    private StandInAccount() {
    }

    /** The avatar becomes the chosen one when the player owns its hero; another is left unchanged. */
    static void setAvatar(final StandInPlayer player, final SetPlayerAvatar command) {
        synchronized (player) {
            if (!player.userExtra.heroes.containsKey(command.avatar.unit)) {
                LOG.info("SetPlayerAvatar1 refused: player " + player.getId() + " has no " + command.avatar.unit);
                return;
            }
            player.userExtra.avatar = command.avatar;
        }
        LOG.info("Player " + player.getId() + " took " + command.avatar.unit + " as avatar");
    }
}
