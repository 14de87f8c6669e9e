/*
 * Builds a fresh tracker store from the full shop info the server sends, then forwards the message
 * and fires the event. Booth updates and XP diffs later change this store and are ignored while it
 * is null.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.network.messages.GuildShopInfo;

final class GuildShopInfoHandler implements MessageListener {
    private GameClient client;

    GuildShopInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        GuildShopInfo info = (GuildShopInfo)message;
        this.client.trackerStore = new TrackerStoreImpl(info.shopInfo);
        this.client.handle(info);
        this.client.fireEvent(GuildShopInfo.class);
    }
}
