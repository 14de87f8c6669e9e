/*
 * Wraps a scheduler worker so any Exception escaping it is logged under the connection's tag
 * rather than passed to the uncaught-exception handler. Errors are not caught.
 */
package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;

final class ScheduledTaskRunner implements Runnable {
    private ScheduledThreadFactory factory;
    private Runnable task;
    ScheduledTaskRunner(ScheduledThreadFactory factory, Runnable task) {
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
