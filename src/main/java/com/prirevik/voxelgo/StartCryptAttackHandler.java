/*
 * Forwards a crypt attack start response to the client and then fires its event, so handle() has
 * finished before event listeners run.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;

final class StartCryptAttackHandler implements MessageListener {
    private GameClient client;

    StartCryptAttackHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        StartCryptAttackResponse response = (StartCryptAttackResponse)message;
        this.client.handle(response);
        this.client.fireEvent(StartCryptAttackResponse.class);
    }
}
