/*
 * Sends one message on the scheduler thread through the current Connection. If getConnection or
 * the send throws a ConnectionException, the message goes back into pendingMessages and a
 * reconnect is scheduled by the same single-pending rule as GameConnection.reconnect.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import java.util.concurrent.TimeUnit;

final class SendMessageTask implements Runnable {
    private GameConnection connection;
    private Message message;
    SendMessageTask(GameConnection connection, Message message) {
        this.connection = connection;
        this.message = message;
    }
    @Override
    public final void run() {
        try {
            this.connection.getConnection().send(this.message);
        }
        catch (ConnectionException e) {
            Gdx.app.error(GameConnection.LOG_TAG, "Problem sending message to game server", e);
            // Requeue the message and schedule a reconnect
            this.connection.pendingMessages.add(this.message);
            final GameConnection connection = this.connection;
            if (GameConfig.environment != ServerEnvironment.NONE) {
                if (!connection.closing) {
                    // Only the first failure while reconnectTask is empty schedules a reconnect;
                    // later failures just add their message to the queue.
                    if (connection.reconnectTask.compareAndSet(null, new ReconnectStarter(connection))) {
                        connection.scheduler.schedule(connection.reconnectTask.get(), 5L, TimeUnit.SECONDS);
                        Gdx.app.postRunnable(new ReconnectCheckTask(connection));
                    }
                }
            }
        }
    }
    
}
