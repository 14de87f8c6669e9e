/*
 * Passes arena update messages straight to the client's handler; no client fields change here.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ArenaUpdate;

final class ArenaUpdateHandler implements MessageListener {
    private GameClient client;

    ArenaUpdateHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast throws if another message type arrives on this listener.
        ArenaUpdate update = (ArenaUpdate)message;
        this.client.handle(update);
    }
}
