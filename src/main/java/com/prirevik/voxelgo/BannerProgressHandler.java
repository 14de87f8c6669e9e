/*
 * Replaces the client's cached banner progress with the server's message. The other crypt handlers
 * update this same object in place and skip their cache work while it is null.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;

final class BannerProgressHandler implements MessageListener {
    private GameClient client;

    BannerProgressHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        BannerProgressMessage progress = (BannerProgressMessage)message;
        // Stored before the event fires, so listeners read the new progress.
        this.client.bannerProgress = progress;
        this.client.fireEvent(BannerProgressMessage.class);
        this.client.handle(progress);
    }
}
