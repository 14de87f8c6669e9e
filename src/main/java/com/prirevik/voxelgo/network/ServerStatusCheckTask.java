/*
 * Runs on the render thread, where ServerStatusRunnable posts it, and starts the helper's server
 * status download.
 */
package com.prirevik.voxelgo.network;

final class ServerStatusCheckTask implements Runnable {
    private ServerStatusRunnable runnable;
    ServerStatusCheckTask(ServerStatusRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public final void run() {
        runnable.helper.checkServerStatus();
    }
}
