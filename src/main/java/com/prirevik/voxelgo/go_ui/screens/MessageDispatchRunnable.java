/*
 * Carries one extended guild info object to the application thread. MessageReceiveListener posts
 * it through Gdx.app.postRunnable, and run then passes the info to the summary screen's
 * handleInput.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ExtendedGuildInfo;

final class MessageDispatchRunnable
implements Runnable {
    private MessageReceiveListener listener;
    private ExtendedGuildInfo guildInfo;

    MessageDispatchRunnable(MessageReceiveListener messageReceiveListener, ExtendedGuildInfo extendedGuildInfo) {
        this.listener = messageReceiveListener;
        this.guildInfo = extendedGuildInfo;
    }

    @Override
    public final void run() {
        this.listener.screen.handleInput(this.guildInfo);
    }
}
