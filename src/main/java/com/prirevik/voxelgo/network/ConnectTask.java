/*
 * Opens a fresh connection for a GameConnection, closing any earlier one first, and runs on the
 * scheduler thread. The ConnectionListener it builds hands onSuccess to the network executor once
 * the connection opens. A ConnectionException is instead stored in lastError, and onFailure is
 * handed to that same executor.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.GruntConnectionBuilder;
import com.prirevik.net.client.ConnectionException;
import com.prirevik.voxelgo.network.messages.MessageFactory;

final class ConnectTask implements Runnable {
    final Runnable onSuccess;
    final GameConnection connection;
    private Runnable onFailure;
    ConnectTask(GameConnection connection, Runnable onSuccess, Runnable onFailure) {
        this.connection = connection;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        try {
            // Closing first keeps the earlier connection from staying open once the field is
            // overwritten by the build below.
            if (this.connection.connection != null) {
                this.connection.connection.close();
            }

            ConnectionListener callback = new ConnectionListener(this);
            
            GruntConnectionBuilder builder = new GruntConnectionBuilder(MessageFactory.getInstance())
                    .setHost(this.connection.host.get())
                    .setPort(this.connection.port.get())
                    .setExecutor(this.connection.networkExecutor)
                    .setConnectTimeout(10000)
                    .setCodecClass(ServerCipher.class)
                    .setListener(callback);
            this.connection.connection = builder.build();
            this.connection.connection.open();
        }
        catch (ConnectionException e) {
            Gdx.app.error(GameConnection.LOG_TAG, "Problem opening connection to " + this.connection.host + ":" + this.connection.port, e);
            this.connection.lastError.set(e);
            this.connection.networkExecutor.execute(this.onFailure);
        }
    }
}
