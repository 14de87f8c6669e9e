/*
 * Receives the server's token reply for one click and moves the follow-up work onto the
 * application thread.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;

/**
 * Sets the handler for when the server responds with a DiscourseAuthToken
 */
final class DiscourseTokenHandler implements MessageListener {
    final DiscourseLoginClickListener outer;
    final String text;

    DiscourseTokenHandler(DiscourseLoginClickListener outer, String text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public final void onReceive(Connection context, Message message) {
        // The cast relies on this listener having been registered for DiscourseAuthToken.
        final DiscourseAuthToken authToken = (DiscourseAuthToken) message;
        // postRunnable defers the button and URL work to the libGDX render thread.
        Gdx.app.postRunnable(new DiscourseLoginTask(this, authToken));
    }
}
