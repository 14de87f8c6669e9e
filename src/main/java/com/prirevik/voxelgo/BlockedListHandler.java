package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.BlockedList;

/**
 * Passes the blocked list straight to the client's generic handle with no local state change.
 */
final class BlockedListHandler implements MessageListener {
    private GameClient client;

    BlockedListHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection2 connection, Message2 message) {
        BlockedList blockedList = (BlockedList)message;
        this.client.handle(blockedList);
    }
}
