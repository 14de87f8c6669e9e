/*
 * Accepts any message and does nothing with it, because its onReceive body is empty.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;

final class NoOpHandler implements MessageListener {

    private GameClient client;

    NoOpHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
    }
}
