/*
 * Receives the server's reply to one click's token request and hands the result to
 * VanillaLoginTask.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

/**
 * Sets the handler for when the server responds with a VanillaAuthToken
 */
final class VanillaTokenHandler implements MessageListener {
    final VanillaLoginClickListener outer;
    final String text;

    VanillaTokenHandler(VanillaLoginClickListener outer, String str) {
        this.outer = outer;
        this.text = str;
    }

    @Override
    public final void onReceive(Connection context, Message message) {
        // The cast assumes the reply matches the VanillaAuthToken class this handler was
        // registered for.
        final VanillaAuthToken authToken = (VanillaAuthToken) message;
        // Posting to the application thread keeps button updates off whatever thread delivers
        // messages.
        Gdx.app.postRunnable(new VanillaLoginTask(this, authToken));
    }
}
