/*
 * Network callback registered on one war log request. When the reply arrives it does not touch the
 * screen directly; it wraps the reply in a WarLogUpdateTask and posts that with
 * Gdx.app.postRunnable, so the screen is updated on the libGDX application thread. It keeps the
 * request so that task can remove this handler once the log is applied.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;

final class WarLogMessageReceiver implements MessageListener {
    final WarLogScreen screen;
    final RequestWarLog request;

    WarLogMessageReceiver(WarLogScreen screen, RequestWarLog request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast assumes only WarLog replies reach this listener, as registered for that
        // class.
        WarLog response = (WarLog)message;
        Gdx.app.postRunnable(new WarLogUpdateTask(this, response));
    }
}
