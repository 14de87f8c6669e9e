/*
 * Task that start submits to run every pending source once.
 */
package com.helpshift.sync;

import com.prirevik.common.cache.Task;

final class SyncTask extends Task {
    private SyncManager manager;

    SyncTask(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.runSync(manager.pendingSyncs);
        } finally {
            // Placed in finally so an exception from runSync still lets start run again.
            manager.syncRunning.compareAndSet(true, false);
        }
    }
}
