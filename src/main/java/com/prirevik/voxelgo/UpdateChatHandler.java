/*
 * Passes the chat carried by the update to the chat manager; no event is fired and the client's
 * general handler is not called.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;

final class UpdateChatHandler implements MessageListener {
    private GameClient client;

    UpdateChatHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        UpdateChatMessage update = (UpdateChatMessage)message;
        this.client.chatManager.updateMessage(update.chat);
    }
}
