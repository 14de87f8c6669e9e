/*
 * Failure callback for connectToServer's connect attempt: it logs the connection problem and
 * starts the server status download.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class ReconnectRunnable implements Runnable {
    private ConnectionHelper helper;
    ReconnectRunnable(ConnectionHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void run() {
        Gdx.app.error("ConnectionHelper", "server connection issue");
        helper.checkServerStatus();
    }
}
