/*
 * Posted to the render thread on cancellation, it shows the listener's accumulated status text
 * through the game's server status display.
 */
package com.prirevik.voxelgo.network;

import app.SupportUtils;

final class ServerStatusMessageRunnable implements Runnable {
    private ServerStatusListener listener;
    ServerStatusMessageRunnable(ServerStatusListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        SupportUtils.game.showServerStatus(this.listener.statusText);
    }
}
