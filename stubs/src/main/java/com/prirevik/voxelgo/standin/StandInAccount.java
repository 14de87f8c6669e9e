/*
 * Stand-in for the game server's account commands that the client sends without waiting for a
 * reply (the avatar chooser's SetPlayerAvatar, the name change's SetPlayerName): each is applied to the stand-in's player, so the
 * next resync agrees with what the client already shows; and its server list (GetServers1).
 */
package com.prirevik.voxelgo.standin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.ClockChange;
import com.prirevik.voxelgo.network.messages.ServerMessage;
import com.prirevik.voxelgo.network.messages.ServersResponse;
import com.prirevik.voxelgo.network.messages.SetPlayerAvatar;
import com.prirevik.voxelgo.network.messages.SetPlayerName;

final class StandInAccount {
    private static final Log LOG = LogFactory.getLog(StandInAccount.class);

    private StandInAccount() {
    }

    /**
     * The avatar becomes the chosen one when the player owns its hero or keeps the current one (the
     * wardrobe's border or colour on a new player's DEFAULT); another is left unchanged.
     */
    static void setAvatar(final StandInPlayer player, final SetPlayerAvatar command) {
        synchronized (player) {
            if (command.avatar.unit != player.userExtra.avatar.unit
                    && !player.userExtra.heroes.containsKey(command.avatar.unit)) {
                LOG.info("SetPlayerAvatar1 refused: player " + player.getId() + " has no " + command.avatar.unit);
                return;
            }
            player.userExtra.avatar = command.avatar;
        }
        LOG.info("Player " + player.getId() + " took " + command.avatar.unit + " as avatar, border " + command.avatar.borderType);
    }

    /**
     * The name change as the client's ResourceHelper.changeName applies it: 3 to 16 characters,
     * the first change free (FREE_NAME_CHANGE counts the changes), each later one 100 diamonds
     * (NameValidator's cost once a change is counted); a name it refuses leaves the player unchanged.
     */
    static void rename(final StandInPlayer player, final SetPlayerName command) {
        synchronized (player) {
            final String flag = AccountFlag.FREE_NAME_CHANGE.name();
            final Integer changes = player.userExtra.flagValues.get(flag);
            final int cost = changes == null || changes.intValue() == 0 ? 0 : 100;
            if (command.name.length() < 3 || command.name.length() > 16 || command.name.equals(player.getName())
                    || player.userInfo.diamonds < cost) {
                LOG.info("SetPlayerName1 refused: player " + player.getId() + " can't take " + command.name);
                return;
            }
            player.userInfo.diamonds -= cost;
            player.setName(command.name);
            player.userExtra.flagValues.put(flag, (changes == null ? 0 : changes.intValue()) + 1);
        }
        LOG.info("Player " + player.getId() + " renamed to " + command.name);
    }

    /**
     * The server list that the account panels ask for (GetServers1): the stand-in's own server,
     * the player's shard, open and not full, with the player's account on it and the content's caps
     * (ContentStats' highest team level and rarity).
     */
    static ServersResponse servers(final StandInPlayer player) {
        final ServerMessage server = new ServerMessage();
        server.shardID = player.getShardId();
        server.maxTeamLevel = ContentHelper.getContentStats().getMaxTL();
        server.maxRarity = ContentHelper.getContentStats().getMaxRarity();
        server.haveAccount = true;
        final ServersResponse servers = new ServersResponse();
        servers.servers.add(server);
        return servers;
    }

    /**
     * The client's report of its clock against the server's (PingRunnable sends it after a ping),
     * which waits for no reply: logged, as the offset the client took.
     */
    static void clockChanged(final StandInPlayer player, final ClockChange report) {
        LOG.info("Player " + player.getId() + "'s clock (" + report.source + "): offset " + report.offsetDelta
                + " ms, round trip " + report.roundTrip + " ms");
    }
}
