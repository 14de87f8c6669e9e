/*
 * Stand-in for the game server's friends. Each pair of players has one record, kept as the client
 * reads a Friend: userID1 the lower id, userID2 the higher, and a request waits on its receiver
 * (PENDING_1 when the receiver is userID1, PENDING_2 when userID2), as CommandDispatcher's
 * ADD_FRIEND and FriendsTable read the pending side. An ADD_FRIEND (Action1, sent without waiting)
 * to a player with no record asks that player; one from the player the request waits on approves
 * it; any other (to oneself, to an unknown player, a request repeated by its sender, a friend
 * added again) changes nothing. A REMOVE_FRIEND or REJECT_FRIEND ends the pair's record, as the
 * client marks it NOT_FRIENDS (a later ADD_FRIEND asks anew). Each change is told to both players, each with the other's record
 * as otherUserInfo (FriendUpdate1); a client that connects is told its player's records
 * (SocialHistory1), so the friends list shows them after a restart.
 */
package com.prirevik.voxelgo.standin;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.FriendUpdate;
import com.prirevik.voxelgo.network.messages.SocialHistory;

final class StandInFriends {
    private static final Log LOG = LogFactory.getLog(StandInFriends.class);

    /** The records by pair ("lower:higher" ids). */
    private final Map<String, Friend> friends = new ConcurrentHashMap<>();
    private final AtomicLong lastFriendId = new AtomicLong();
    private final Map<Long, StandInPlayer> players;

    StandInFriends(final Map<Long, StandInPlayer> players) {
        this.players = players;
    }

    /**
     * Applies the player's ADD_FRIEND (the other player's id in ID); the updates to tell, each to
     * the player whose id is its key, none when nothing changed.
     */
    synchronized Map<Long, FriendUpdate> add(final StandInPlayer player, final ActionMessage request, final long now) {
        final Map<Long, FriendUpdate> told = new ConcurrentHashMap<>();
        final long otherId = Long.parseLong(request.extra.get(ClientEventParam.ID));
        final StandInPlayer other = this.players.get(otherId);
        if (other == null || otherId == player.getId()) {
            LOG.info("Player " + player.getId() + " can't befriend player " + otherId);
            return told;
        }
        final String pair = Math.min(player.getId(), otherId) + ":" + Math.max(player.getId(), otherId);
        Friend record = this.friends.get(pair);
        if (record == null) {
            record = new Friend();
            record.friendID = this.lastFriendId.incrementAndGet();
            record.userID1 = Math.min(player.getId(), otherId);
            record.userID2 = Math.max(player.getId(), otherId);
            record.status = otherId == record.userID1 ? FriendStatus.PENDING_1 : FriendStatus.PENDING_2;
            this.friends.put(pair, record);
        } else if (record.status == FriendStatus.PENDING_1 && record.userID1 == player.getId()
                || record.status == FriendStatus.PENDING_2 && record.userID2 == player.getId()) {
            record.status = FriendStatus.APPROVED;
        } else {
            LOG.info("Player " + player.getId() + " and player " + otherId + " stay " + record.status);
            return told;
        }
        record.statusChange = new Date(now);
        LOG.info("Player " + player.getId() + " and player " + otherId + ": " + record.status);
        told.put(player.getId(), updateFor(record, other));
        told.put(otherId, updateFor(record, player));
        return told;
    }

    /**
     * Applies the player's REMOVE_FRIEND or REJECT_FRIEND (the other player's id in ID): the pair's
     * record goes; the updates to tell (NOT_FRIENDS, which FriendUpdateHandler takes off the list),
     * none when the pair had no record.
     */
    synchronized Map<Long, FriendUpdate> remove(final StandInPlayer player, final ActionMessage request, final long now) {
        final Map<Long, FriendUpdate> told = new ConcurrentHashMap<>();
        final long otherId = Long.parseLong(request.extra.get(ClientEventParam.ID));
        final Friend record = this.friends.remove(Math.min(player.getId(), otherId) + ":" + Math.max(player.getId(), otherId));
        final StandInPlayer other = this.players.get(otherId);
        if (record == null || other == null) {
            return told;
        }
        record.status = FriendStatus.NOT_FRIENDS;
        record.statusChange = new Date(now);
        LOG.info("Player " + player.getId() + " and player " + otherId + ": " + request.command);
        told.put(player.getId(), updateFor(record, other));
        told.put(otherId, updateFor(record, player));
        return told;
    }

    /**
     * The player's friends and requests as a client that connects is told them (SocialHistory1,
     * its guild rooms alone, as no room's history is kept here), or null when it has none.
     */
    synchronized SocialHistory historyOf(final StandInPlayer player) {
        final SocialHistory history = new SocialHistory();
        history.guildOnly = true;
        for (Friend record : this.friends.values()) {
            if (record.userID1 == player.getId() || record.userID2 == player.getId()) {
                history.friends.add(updateFor(record, this.players.get(record.userID1 == player.getId() ? record.userID2 : record.userID1)).friend);
            }
        }
        return history.friends.isEmpty() ? null : history;
    }

    /** The record as told to the other party of the given player: the player as otherUserInfo. */
    private static FriendUpdate updateFor(final Friend record, final StandInPlayer shown) {
        final FriendUpdate update = new FriendUpdate();
        update.friend.friendID = record.friendID;
        update.friend.userID1 = record.userID1;
        update.friend.userID2 = record.userID2;
        update.friend.status = record.status;
        update.friend.requestMessage = record.requestMessage;
        update.friend.statusChange = record.statusChange;
        synchronized (shown) {
            update.friend.otherUserInfo = shown.userInfo.basicInfo;
        }
        return update;
    }
}
