package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;

/**
 * Any message routed here, whatever its content, triggers a full client refresh.
 */
final class RefreshHandler implements MessageListener {
    private GameClient client;

    RefreshHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        this.client.refreshAll();
    }
}
