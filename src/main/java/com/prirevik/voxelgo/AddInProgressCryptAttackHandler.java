/*
 * Marks one crypt opponent as under attack when the server reports an attack in progress, then
 * notifies listeners. It finds the opponent in the client's cached banner progress by rank, sets
 * its flag in place, fires the event and then passes the message to the client's general handler.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.AddInProgressCryptAttack;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;

import java.util.Iterator;

final class AddInProgressCryptAttackHandler implements MessageListener {
    private GameClient client;

    AddInProgressCryptAttackHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        AddInProgressCryptAttack attack = (AddInProgressCryptAttack)message;
        if(this.client.bannerProgress != null) {
            Iterator iterator = this.client.bannerProgress.opponents.iterator();

            while(iterator.hasNext()) {
                CryptOpponentSummary opponent = (CryptOpponentSummary)iterator.next();
                // Rank is the match key and only the first opponent with that rank changes; if
                // none matches, the cache stays as it was but the event still fires.
                if(opponent.rank == attack.rank) {
                    opponent.attackInProgress = true;
                    break;
                }
            }
        }

        this.client.fireEvent(AddInProgressCryptAttack.class);
        this.client.handle(attack);
    }
}
