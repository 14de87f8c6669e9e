package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaInfo;

/**
 * Forwards arena info to the client's generic handle.
 */
final class ArenaInfoHandler implements MessageListener {
    private GameClient client;

    ArenaInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        ArenaInfo info = (ArenaInfo)message;
        this.client.handle(info);
    }
}
