/*
 * Applies one crypt attack result to the cached banner progress. It adds the score delta, replaces
 * the matching member and opponent summaries, copies the member's stats into the top-level fields
 * when that member is the local player, and appends the log entry. The event and handle() run
 * afterwards whether or not progress is cached.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.CryptUpdate;

import java.util.Iterator;

final class CryptUpdateHandler implements MessageListener {
    private GameClient client;

    CryptUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // One index serves both scans; it tracks the iterator position so set() can replace the
        // element in place.
        int index = 0;
        CryptUpdate update = (CryptUpdate)message;
        if(this.client.bannerProgress != null) {
            // The delta is added, so a cached score of 120 and a delta of 15 gives 135; applying
            // the same message twice would count it twice.
            this.client.bannerProgress.score += update.scoreDelta;

            Iterator iterator;
            CryptOpponentSummary opponent;
            iterator = this.client.bannerProgress.members.iterator();

            while(iterator.hasNext()) {
                CryptMemberSummary member = (CryptMemberSummary)iterator.next();
                // Members are matched by user id; with no match the list is left unchanged.
                if(member.user.userId == update.member.user.userId) {
                    this.client.bannerProgress.members.set(index, update.member);
                    break;
                }

                ++index;
            }

            // Reset here because index still holds the position reached in the member scan.
            index = 0;
            iterator = this.client.bannerProgress.opponents.iterator();

            while(iterator.hasNext()) {
                opponent = (CryptOpponentSummary)iterator.next();
                // Opponents are matched by rank, unlike members, which are matched by user id.
                if(opponent.rank == update.opponent.rank) {
                    this.client.bannerProgress.opponents.set(index, update.opponent);
                    break;
                }

                ++index;
            }

            // Only the local player's own entry is mirrored into the summary fields; note that
            // attacksDone feeds attacksUsed.
            if(update.member.user.userId == this.client.player.getId()) {
                this.client.bannerProgress.heroesLeft = update.member.heroesLeft;
                this.client.bannerProgress.memberScore = update.member.score;
                this.client.bannerProgress.totalHeroes = update.member.totalHeroes;
                this.client.bannerProgress.attacksUsed = update.member.attacksDone;
                this.client.bannerProgress.whiteSkulls = update.member.whiteSkulls;
                this.client.bannerProgress.goldSkulls = update.member.goldSkulls;
            }

            // The log gains one entry per update, and nothing here trims it.
            this.client.bannerProgress.logEntries.add(update.logEntry);
        }

        this.client.fireEvent(CryptUpdate.class);
        this.client.handle(update);
    }
}
