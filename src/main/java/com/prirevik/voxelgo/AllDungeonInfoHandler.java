/*
 * Passes a dungeon info message to the client's handle method and then fires an event keyed by the
 * AllDungeonInfo class, in that order, so listeners run after handle returns.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;

final class AllDungeonInfoHandler implements MessageListener {

    private GameClient client;

    AllDungeonInfoHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        AllDungeonInfo dungeonInfo = (AllDungeonInfo)message;
        this.client.handle(dungeonInfo);
        this.client.fireEvent(AllDungeonInfo.class);
    }
}
