/*
 * Forwards the blocked-user list message to the client's general handler without changing any
 * cached state.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.BlockedList;

final class BlockedListHandler implements MessageListener {
    private GameClient client;

    BlockedListHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        BlockedList blockedList = (BlockedList)message;
        this.client.handle(blockedList);
    }
}
