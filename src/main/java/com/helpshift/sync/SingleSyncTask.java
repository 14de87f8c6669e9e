/*
 * Task that syncs a single source on request.
 */
package com.helpshift.sync;

import com.prirevik.common.cache.Task;

import java.util.LinkedHashSet;
import java.util.Set;

final class SingleSyncTask extends Task {

    private SyncManager manager;
    private ReportingSource type;

    SingleSyncTask(SyncManager manager, ReportingSource type) {
        this.manager = manager;
        this.type = type;
    }

    @Override
    public void run() {
        // A fresh one-element set means removals inside runSync touch only this copy and
        // pendingSyncs, and a failed run schedules a retry for just this source.
        Set<ReportingSource> queue = new LinkedHashSet<>();
        queue.add(this.type);
        manager.runSync(queue);
    }
}
