/*
 * Loads a hero wall message into the chat manager's history; nothing goes to the client's general
 * handler and no event is fired.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.HeroWall;

final class HeroWallHandler implements MessageListener {
    private GameClient client;

    HeroWallHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        HeroWall heroWall = (HeroWall)message;
        this.client.chatManager.loadHistory(heroWall);
    }
}
