/*
 * Passes a private-message thread to the chat manager's sync; the client's general handler is not
 * called.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.PMThread;

final class PMThreadHandler implements MessageListener {
    private GameClient client;

    PMThreadHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        PMThread thread = (PMThread)message;
        this.client.chatManager.handleSync(thread);
    }
}
