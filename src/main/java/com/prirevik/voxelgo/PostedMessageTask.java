package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection2;
import com.prirevik.net.client.Message2;

/**
 * Runnable posted by MainThreadListener; it calls the wrapped listener with the captured
 * connection and message.
 */
final class PostedMessageTask implements Runnable {
    private MainThreadListener owner;
    private Message2 message;
    private Connection2 connection;

    PostedMessageTask(MainThreadListener owner, Message2 message, Connection2 connection) {
        this.owner = owner;
        this.message = message;
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.owner.listener.onReceive(this.connection, this.message);
    }
}
