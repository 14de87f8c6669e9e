/*
 * Writes one booth's data into the existing tracker store under its booth type, then forwards the
 * message and fires the event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildShopBoothUpdate;

final class GuildShopBoothUpdateHandler implements MessageListener {
    private GameClient client;

    GuildShopBoothUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        GuildShopBoothUpdate update = (GuildShopBoothUpdate)message;
        // An update that arrives before any shop info has created a store is dropped entirely,
        // including the forward and the event.
        if(this.client.trackerStore != null) {
            this.client.trackerStore.putRecord(update.boothType, update.boothData);
            this.client.handle(update);
            this.client.fireEvent(GuildShopBoothUpdate.class);
        }
    }
}
