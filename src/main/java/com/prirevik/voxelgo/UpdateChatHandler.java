package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.UpdateChatMessage;

/**
 * Forwards one changed chat entry to the social model; no handle call or event is fired.
 */
final class UpdateChatHandler implements MessageListener {
    private GameClient client;

    UpdateChatHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        UpdateChatMessage update = (UpdateChatMessage)message;
        this.client.social.updateChat(update.chat);
    }
}
