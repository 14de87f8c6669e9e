/*
 * Clears the in-progress attack flag on one crypt opponent when the server reports the attack has
 * ended, then fires the event and forwards the message. It finds the opponent in the cached banner
 * progress by rank and changes it in place.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.RemoveInProgressCryptAttack;

import java.util.Iterator;

final class RemoveInProgressCryptAttackHandler implements MessageListener {
    private GameClient client;

    RemoveInProgressCryptAttackHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RemoveInProgressCryptAttack attack = (RemoveInProgressCryptAttack)message;
        if(this.client.bannerProgress != null) {
            Iterator iterator = this.client.bannerProgress.opponents.iterator();

            while(iterator.hasNext()) {
                CryptOpponentSummary opponent = (CryptOpponentSummary)iterator.next();
                // Only the first opponent with this rank is cleared; if none matches, the cache is
                // unchanged but the event still fires.
                if(opponent.rank == attack.rank) {
                    opponent.attackInProgress = false;
                    break;
                }
            }
        }

        this.client.fireEvent(RemoveInProgressCryptAttack.class);
        this.client.handle(attack);
    }
}
