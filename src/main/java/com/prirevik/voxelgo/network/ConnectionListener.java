/*
 * Relays a Connection's open and close events to the GameConnection of the ConnectTask that
 * created it. Opening queues the task's onSuccess on the network executor. Closing schedules a
 * reconnect by the same compare-and-set rule as GameConnection.reconnect.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;

import java.util.concurrent.TimeUnit;

final class ConnectionListener implements com.prirevik.net.client.ConnectionListener {
    private ConnectTask task;
    ConnectionListener(ConnectTask task) {
        this.task = task;
    }
    @Override
    public final void onOpened() {
        Gdx.app.log(GameConnection.LOG_TAG, "Connection to " + this.task.connection.host + ":" + this.task.connection.port + " opened");
        this.task.connection.networkExecutor.execute(this.task.onSuccess);
    }
    @Override
    public final void onClosed() {
        Gdx.app.log(GameConnection.LOG_TAG, "Connection to " + this.task.connection.host + ":" + this.task.connection.port + " closed");
        final GameConnection connection = this.task.connection;
        // Schedule a single reconnect attempt unless the connection is being shut down
        if (GameConfig.environment != ServerEnvironment.NONE) {
            if (!connection.closing) {
                // compareAndSet admits only the first close while reconnectTask is empty, so
                // repeated closes do not stack reconnects. The session resume is posted to the
                // render thread at once, not after the 5 second delay.
                if (connection.reconnectTask.compareAndSet(null, new ReconnectStarter(connection))) {
                    connection.scheduler.schedule(connection.reconnectTask.get(), 5L, TimeUnit.SECONDS);
                    Gdx.app.postRunnable(new ReconnectCheckTask(connection));
                }
            }
        }
    }
}
