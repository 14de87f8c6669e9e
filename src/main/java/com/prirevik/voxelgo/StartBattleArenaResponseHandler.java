/*
 * Forwards a start-battle arena response to the client's handler; no cached state changes and no
 * event is fired.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.StartBattleArenaResponseMessage;

final class StartBattleArenaResponseHandler implements MessageListener {
    private GameClient client;

    StartBattleArenaResponseHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast throws if another message type reaches this listener.
        StartBattleArenaResponseMessage response = (StartBattleArenaResponseMessage)message;
        this.client.handle(response);
    }
}
