/*
 * Forwards each arena info message to the client's general handler and changes no cached state.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

final class ArenaInfoHandler implements MessageListener {
    private GameClient client;

    ArenaInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast throws if another message type reaches this listener.
        ArenaInfo info = (ArenaInfo)message;
        this.client.handle(info);
    }
}
