/*
 * Runnable posted by MainThreadListener that holds one message and its connection; when run, it
 * calls the wrapped listener's onReceive with them.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;

final class PostedMessageTask implements Runnable {
    private MainThreadListener owner;
    private Message message;
    private Connection connection;

    PostedMessageTask(MainThreadListener owner, Message message, Connection connection) {
        this.owner = owner;
        this.message = message;
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.owner.listener.onReceive(this.connection, this.message);
    }
}
