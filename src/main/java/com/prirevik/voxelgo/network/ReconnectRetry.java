/*
 * Counts one failed reconnect attempt on the shared starter, then either gives up and blocks
 * messages or schedules the stored reconnect task to run again after five seconds.
 */
package com.prirevik.voxelgo.network;

import java.util.concurrent.TimeUnit;

final class ReconnectRetry implements Runnable {

    private ReconnectStarter starter;

    ReconnectRetry(ReconnectStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        this.starter.attempts++;

        // Attempts starts at 0, so the third failure on the same starter reaches 3 and stops
        // scheduling; a closing client stops it at once.
        if (this.starter.attempts >= 3 || this.starter.client.closing) {
            this.starter.client.networkExecutor.execute(this.starter.client.onConnected);
            this.starter.client.setMessagesBlocked(true);
        } else {
            this.starter.client.scheduler.schedule(this.starter.client.reconnectTask.get(), 5L, TimeUnit.SECONDS);
        }
    }
}
