/*
 * Passed to GameConnection as onConnected, it posts ServerStatusCheckTask so that the status
 * download starts on the render thread.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class ServerStatusRunnable implements Runnable {
    final ConnectionHelper helper;
    ServerStatusRunnable(ConnectionHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void run() {
        Gdx.app.postRunnable(new ServerStatusCheckTask(this));
    }
}
