/*
 * Receives the server's DiscourseAuthToken reply and hands it to an AuthRedirectTask on the render
 * thread. It keeps the listener and the original button text so that task can restore the button.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;

final class AuthReplyHandler implements MessageListener {
    final SubmitClickListener parent;
    final String text;

    AuthReplyHandler(SubmitClickListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public final void onReceive(Connection conn, Message raw) {
        // The cast holds because this handler is only registered for DiscourseAuthToken replies.
        final DiscourseAuthToken response = (DiscourseAuthToken) raw;
        // The button changes and the URL loading run on the libGDX render thread in a later frame.
        Gdx.app.postRunnable(new AuthRedirectTask(this, response));
    }
}
