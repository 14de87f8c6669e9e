/*
 * Creates the scheduler's threads, each running its worker through ScheduledTaskRunner at priority
 * 1, which is Thread.MIN_PRIORITY.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.ThreadFactory;

final class ScheduledThreadFactory implements ThreadFactory {
    private GameConnection connection;
    ScheduledThreadFactory(GameConnection connection) {
        this.connection = connection;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread returnThread = new Thread(new ScheduledTaskRunner(this, r));
        returnThread.setPriority(1);
        return returnThread;
    }
}
