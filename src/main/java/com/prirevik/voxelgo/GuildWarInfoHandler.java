package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;

/**
 * Forwards guild war info to the client's generic handle.
 */
final class GuildWarInfoHandler implements MessageListener {

    private GameClient client;

    GuildWarInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        client.handle((GuildWarInfo) message);
    }
}
