/*
 * Resets the player's crypt state on a heroes update. Every unit loses its crypt stat, the crypt
 * mercenary may be cleared, the last crypt score goes to zero, the results-viewed flag is cleared
 * and the cached heroes-left count is refilled. No event is fired and the message is not passed to
 * handle().
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CryptHeroesUpdateMessage;

import java.util.Iterator;

final class CryptHeroesUpdateHandler implements MessageListener {
    private GameClient client;

    CryptHeroesUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        CryptHeroesUpdateMessage update = (CryptHeroesUpdateMessage)message;
        Iterator units = this.client.player.getUnits().iterator();

        while(units.hasNext()) {
            UnitData unit = (UnitData)units.next();
            unit.removeStat(BattleMode.CRYPT);
        }

        // The mercenary stays unless the message asks for it to be cleared.
        if(update.clearMercenary) {
            this.client.player.clearMercenary(BattleMode.CRYPT);
        }

        this.client.player.setAccountFlagValue(AccountFlag.LAST_CRYPT_SCORE, 0);
        this.client.player.setAccountFlag(AccountFlag.VIEWED_CRYPT_RESULTS, false);
        if(this.client.bannerProgress != null) {
            // Refills from the cached totalHeroes, so with totalHeroes 5 heroesLeft becomes 5
            // whatever it was before.
            this.client.bannerProgress.heroesLeft = this.client.bannerProgress.totalHeroes;
        }
    }
}
