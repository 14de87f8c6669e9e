/*
 * Task that reruns every pending source; pausePriority submits it when priority syncs are let
 * through again.
 */
package com.helpshift.sync;

import com.prirevik.common.cache.Task;

final class ResumeSyncTask extends Task {
  private SyncManager manager;

  ResumeSyncTask(SyncManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    // Runs on the live pending set, so sources that succeed are removed from it directly.
    manager.runSync(manager.pendingSyncs);
  }
}
