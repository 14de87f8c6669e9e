/*
 * Receives the extended guild info response for a request and posts a MessageDispatchRunnable, so
 * the screen's handleInput runs on the libGDX application thread. It then removes the request's
 * handler for that response class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;

final class MessageReceiveListener
implements MessageListener {
    /**
     * Package-visible so that MessageDispatchRunnable can reach the screen.
     */
    final GuildSummaryScreen screen;
    private RequestExtendedGuildInfo request;

    MessageReceiveListener(GuildSummaryScreen guildSummaryScreen, RequestExtendedGuildInfo requestExtendedGuildInfoMessage) {
        this.screen = guildSummaryScreen;
        this.request = requestExtendedGuildInfoMessage;
    }

    @Override
    public final void onReceive(Connection connection2, Message message2) {
        ExtendedGuildInfo extendedGuildInfo = (ExtendedGuildInfo)message2;
        // handleInput runs when the application thread processes its posted runnables, not inside
        // onReceive.
        Gdx.app.postRunnable(new MessageDispatchRunnable(this, extendedGuildInfo));
        this.request.removeHandler(extendedGuildInfo.getClass());
    }
}
