/*
 * Receives the forum token reply and posts a ForumRedirectTask, so all button and URL work happens
 * on the render thread. It keeps the parent listener and the saved label text.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

final class ForumReplyHandler implements MessageListener {
    final ForumLinkClickListener parent;
    final String text;

    ForumReplyHandler(ForumLinkClickListener citation, String text) {
        this.parent = citation;
        this.text = text;
    }

    @Override
    public final void onReceive(Connection conn, Message raw) {
        // The cast is valid because ForumLinkClickListener registers this handler only for
        // VanillaAuthToken.
        final VanillaAuthToken response = (VanillaAuthToken) raw;
        Gdx.app.postRunnable(new ForumRedirectTask(this, response));
    }
}
