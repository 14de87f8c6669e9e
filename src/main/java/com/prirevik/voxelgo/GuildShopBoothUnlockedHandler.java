/*
 * On a booth unlock, updates the guild's influence and rebuilds the client's tracker store from
 * the shop info in the message, then forwards the message and fires the event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.network.messages.GuildShopBoothUnlocked;

final class GuildShopBoothUnlockedHandler implements MessageListener {
    private GameClient client;

    GuildShopBoothUnlockedHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        GuildShopBoothUnlocked unlocked = (GuildShopBoothUnlocked)message;
        // The guild is read from the client, so it must already exist when this message arrives.
        GuildWrapper guild = this.client.guild;
        int influence = unlocked.influence;
        (new String[1])[0] = "";
        guild.setInfluence(influence);
        // A new store replaces the old one wholesale, so records put by earlier booth updates are
        // dropped.
        this.client.trackerStore = new TrackerStoreImpl(unlocked.shopInfo);
        this.client.handle(unlocked);
        this.client.fireEvent(GuildShopBoothUnlocked.class);
    }
}
