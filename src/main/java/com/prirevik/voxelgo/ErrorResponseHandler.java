/*
 * Receives error responses from the network and defers all handling to the render thread by
 * posting an ErrorResponseTask through Gdx.app.postRunnable, so UI and client state change on that
 * thread.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ErrorResponse;

final class ErrorResponseHandler implements MessageListener {
    /**
     * Package-visible so the posted task can reach the client through this handler.
     */
    final GameClient client;

    ErrorResponseHandler(GameClient client) {
        this.client = client;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        ErrorResponse response = (ErrorResponse)message;
        Gdx.app.postRunnable(new ErrorResponseTask(this, response));
    }
}
