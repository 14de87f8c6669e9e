/*
 * Posted to the render thread when a reconnect is scheduled, it asks the game to resume its
 * session.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

final class ReconnectCheckTask implements Runnable {
    private GameConnection connection;
    ReconnectCheckTask(GameConnection connection) {
        this.connection = connection;
    }
    @Override
    public final void run() {
        SupportUtils.game.resumeSession();
    }
}
