/*
 * Receives the war-summaries reply and passes it to WarHistoryUpdater through
 * Gdx.app.postRunnable, so the screen changes on the libGDX application thread rather than inside
 * the network callback.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;

final class WarHistoryReceiver implements MessageListener {
    final PastWarsScreen screen;
    final RequestWarSummaries request;

    WarHistoryReceiver(PastWarsScreen screen, RequestWarSummaries request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message message) {
        // The cast relies on this listener being registered only for WarSummariesMessage.
        WarSummariesMessage response = (WarSummariesMessage)message;
        Gdx.app.postRunnable(new WarHistoryUpdater(this, response));
    }
}
