/*
 * Refreshes the client's view for any message it receives; the message's content and type are
 * ignored, so no cast is needed.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;

final class RefreshHandler implements MessageListener {
    private GameClient client;

    RefreshHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        this.client.refreshView();
    }
}
