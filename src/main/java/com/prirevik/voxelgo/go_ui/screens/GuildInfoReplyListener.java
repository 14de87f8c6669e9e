/*
 * Receives the extended guild info reply from the network connection and passes it to
 * GuildSummaryScreen through a runnable posted to the libGDX render thread.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.net.client.Message;
import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;

final class GuildInfoReplyListener implements MessageListener {
    final GuildSummaryScreen screen;
    private RequestExtendedGuildInfo request;

    GuildInfoReplyListener(GuildSummaryScreen guildsummaryscreen, RequestExtendedGuildInfo requestextendedguildinfo) {
        screen = guildsummaryscreen;
        request = requestextendedguildinfo;
    }

    public void onReceive(Connection connection, Message message) {
        ExtendedGuildInfo info = (ExtendedGuildInfo) message;
        // The screen is updated on the render thread, not on the connection's thread that
        // delivered the message.
        Gdx.app.postRunnable(new GuildInfoReplyRunnable(this, info));
        // removeHandler is called with the reply's own class after the runnable is queued.
        request.removeHandler(info.getClass());
    }

}
