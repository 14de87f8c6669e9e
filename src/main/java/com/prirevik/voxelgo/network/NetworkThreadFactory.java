/*
 * Creates the network executor's threads, each running its worker through NetworkTaskRunner at
 * priority 1, the lowest Java allows.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.ThreadFactory;

final class NetworkThreadFactory implements ThreadFactory {
    private GameConnection connection;
    NetworkThreadFactory(GameConnection connection) {
        this.connection = connection;
    }
    @Override
    public final Thread newThread(Runnable r) {
        Thread returnThread = new Thread(new NetworkTaskRunner(this, r));
        returnThread.setPriority(1);
        return returnThread;
    }
}
