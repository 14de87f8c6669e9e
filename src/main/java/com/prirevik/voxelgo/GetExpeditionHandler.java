/*
 * Stores the expedition id and the current expedition from the server's response on the player and
 * the client, then forwards the response.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.GetExpeditionResponse;

final class GetExpeditionHandler implements MessageListener {
    private GameClient client;

    GetExpeditionHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        GetExpeditionResponse response = (GetExpeditionResponse)message;
        // Both fields are set before handle(), so its listeners see the new expedition.
        this.client.player.getUserExtra().expeditionId = response.expeditionID;
        this.client.currentExpedition = response.currentExpedition;
        this.client.handle(response);
    }
}
