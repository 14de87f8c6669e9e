/*
 * Task that the manager runs after a retry delay to sync the given set of sources.
 */
package com.helpshift.sync;

import com.prirevik.common.cache.Task;

import java.util.Set;

final class DelayedSyncTask extends Task {
    private SyncManager manager;
    private Set types;

    DelayedSyncTask(SyncManager manager, Set types) {
        this.manager = manager;
        this.types = types;
    }

    @Override
    public void run() {
        // Clearing the flag first lets a failure inside runSync schedule the next retry; otherwise
        // scheduleSync would see a retry still pending and do nothing.
        manager.syncScheduled.compareAndSet(true,false);
        manager.runSync(types);
    }
}
