/*
 * Wraps a network executor worker so any Exception escaping it is logged under the connection's
 * tag instead of reaching the thread's uncaught-exception handler. Errors still propagate.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class NetworkTaskRunner implements Runnable {
    private NetworkThreadFactory factory;
    private Runnable task;
    NetworkTaskRunner(NetworkThreadFactory factory, Runnable task) {
        this.factory = factory;
        this.task = task;
    }
    @Override
    public final void run() {
        try {
            this.task.run();
        }
        catch (Exception e) {
            Gdx.app.error(GameConnection.LOG_TAG, "Problem in Executor Thread", e);
        }
    }
}
