/*
 * Removes one chat entry from the chat manager by the chat id in the message; nothing else on the
 * client changes.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RemoveChat;

final class RemoveChatHandler implements MessageListener {
    private GameClient client;

    RemoveChatHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        RemoveChat removeChat = (RemoveChat)message;
        this.client.chatManager.removeMessage(removeChat.chatID);
    }
}
