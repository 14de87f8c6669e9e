/*
 * Forwards guild war info messages to the client's handler and changes no local state; the cast
 * fails if another message type arrives.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;

final class GuildWarInfoHandler implements MessageListener {

    private GameClient client;

    GuildWarInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        client.handle((GuildWarInfo) message);
    }
}
