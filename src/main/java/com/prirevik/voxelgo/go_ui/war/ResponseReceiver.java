/*
 * Receives the WarLog reply to the screen's RequestWarLog and hands it to ResponseRunnable through
 * Gdx.app.postRunnable. That makes the screen update run on the libGDX application thread, where
 * scene2d widgets are changed. It keeps the request so that the handler can be unregistered
 * afterwards.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.Message;
import com.prirevik.net.client.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;

final class ResponseReceiver implements MessageListener {

    final WarAttackTowerScreen screen;
    final RequestWarLog request;

    ResponseReceiver(WarAttackTowerScreen screen, RequestWarLog request) { this.screen = screen; this.request = request; }

    @Override
    public final void onReceive(Connection connection, Message response) {
        Gdx.app.postRunnable(new ResponseRunnable(this, (WarLog)response));
    }

}
