package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RemoveChat;

/**
 * Removes a chat entry by ID from the social model; no handle call or event is fired.
 */
final class RemoveChatHandler implements MessageListener {
    private GameClient client;

    RemoveChatHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        RemoveChat removeChat = (RemoveChat)message;
        this.client.social.removeChat(removeChat.chatID);
    }
}
