/*
 * Caches the latest heroes-for-hire list on the client, then announces it three ways: fireEvent,
 * handle() and a RequestState sent on the EventBus.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.RequestState;
import com.prirevik.voxelgo.network.messages.HeroesForHire;

final class HeroesForHireHandler implements MessageListener {
    private GameClient client;

    HeroesForHireHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        HeroesForHire heroes = (HeroesForHire)message;
        // Cached first, so every listener notified below can read it from the client.
        this.client.heroesForHire = heroes;
        // The mercenary guild id is stored only for job-board lists; other lists keep the previous
        // id.
        if(heroes.forJobBoard) {
            this.client.player.getUserExtra().mercenaryGuildId = heroes.guildID;
        }

        this.client.fireEvent(HeroesForHire.class);
        this.client.handle(heroes);
        EventBus.send(new RequestState(heroes));
    }
}
