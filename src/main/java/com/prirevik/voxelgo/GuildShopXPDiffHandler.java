/*
 * Hands the guild shop XP from the message to the tracker store's setVersion, then forwards the
 * message and fires the event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.network.messages.GuildShopXPDiff;

final class GuildShopXPDiffHandler implements MessageListener {
    private GameClient client;

    GuildShopXPDiffHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        GuildShopXPDiff diff = (GuildShopXPDiff)message;
        // Without a store the message is dropped silently, with no forward and no event.
        if(this.client.trackerStore != null) {
            TrackerStoreImpl trackerStore = this.client.trackerStore;
            int shopXP = diff.shopXP;
            (new String[1])[0] = "";
            // The shopXP value from the message is passed to setVersion unchanged.
            trackerStore.setVersion(shopXP);
            this.client.handle(diff);
            this.client.fireEvent(GuildShopXPDiff.class);
        }
    }
}
