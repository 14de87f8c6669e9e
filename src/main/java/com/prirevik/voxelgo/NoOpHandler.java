package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;

/**
 * Accepts a message and ignores it; the stored client is never read.
 */
final class NoOpHandler implements MessageListener {

    private GameClient client;

    NoOpHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
    }
}
