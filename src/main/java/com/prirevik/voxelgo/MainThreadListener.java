/*
 * Wraps another listener so that messages received here are delivered to it later on the libGDX
 * render thread. PostedMessageTask reads the wrapped listener back through the package-visible
 * field.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;

final class MainThreadListener implements MessageListener {
    private GameClient client;
    final MessageListener listener;

    MainThreadListener(GameClient client, MessageListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // Hand the message to the wrapped listener on the render thread
        Gdx.app.postRunnable(new PostedMessageTask(this, message, connection));
    }
}
