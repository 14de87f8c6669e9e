/*
 * Runs sync handlers for reporting sources in a fixed order, tracks unfinished sources in
 * pendingSyncs, and retries failures after delays chosen by the RetryScheduler. start queues every
 * source and submits a SyncTask, and requestSync, delayed retries and resumes all funnel into
 * runSync. syncScheduled keeps at most one delayed retry waiting at a time. Auth failures set
 * deferPriority to false, and runSync then skips priority sources until pausePriority sets it back
 * and resubmits the pending work.
 */
package com.helpshift.sync;

import com.helpshift.errors.ApiErrorType;
import com.helpshift.errors.HelpshiftException;
import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.sync.network.http.HttpStatusCodes;
import com.helpshift.platform.Platform;
import com.helpshift.sync.retry.RetryScheduler;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SyncManager {

  private final TaskExecutor executor;

  /**
   * True while a delayed retry is waiting; DelayedSyncTask clears it before it runs.
   */
  AtomicBoolean syncScheduled = new AtomicBoolean(false);

  /**
   * Keeps start from submitting a second SyncTask until the first one finishes.
   */
  AtomicBoolean syncRunning = new AtomicBoolean(false);

  private Map<ReportingSource, SyncHandler> handlers = new HashMap<>();

  private final RetryScheduler scheduler;

  /**
   * Insertion order is run order; re-adding a source keeps its first position.
   */
  Set<ReportingSource> pendingSyncs = Collections.synchronizedSet(new LinkedHashSet<ReportingSource>());

  private final Platform config;

  /**
   * When false, runSync skips priority sources and leaves them pending.
   */
  private volatile boolean deferPriority = true;

  public SyncManager(TaskExecutor executor, Platform config, RetryScheduler scheduler) {
    this.executor = executor;
    this.config = config;
    this.scheduler = scheduler;
  }

  private static boolean isPriority(ReportingSource source) {
    switch (source) {
      case SYNC_USER:
      case CONVERSATION:
      case PUSH_TOKEN:
        return true;
      default:
        return false;
    }
  }

  public void registerHandler(ReportingSource source, SyncHandler handler) {
    handlers.put(source, handler);
  }

  public void resetScheduler() {
    scheduler.reset();
  }

  public void requestSyncDelayed(ReportingSource source, int errorCode) {
    // The source is added before any check, so even a held-back priority source is picked up later
    // by ResumeSyncTask or a retry.
    pendingSyncs.add(source);
    boolean isPriority = isPriority(source);
    if (isPriority) {
      if (errorCode == HttpStatusCodes.INVALID_AUTH_TOKEN || errorCode == HttpStatusCodes.AUTH_TOKEN_NOT_PROVIDED) {
        // Auth failures hold back priority syncs instead of scheduling a retry
        deferPriority = false;
      } else {
        // The retry covers every pending source, not just this one.
        scheduleSync(errorCode, pendingSyncs);
      }
      return;
    }

    scheduleSync(errorCode, pendingSyncs);
  }

  public void requestSync(ReportingSource source) {
    executor.submit(new SingleSyncTask(this, source));
  }

  public void start() {
    // Only one start can run until SyncTask clears the flag.
    if (!syncRunning.compareAndSet(false, true)) return;

    // This order sets the run order of the first pass: MIGRATION first, SYNC_USER before
    // PUSH_TOKEN, ANALYTICS last.
    pendingSyncs.add(ReportingSource.MIGRATION);
    pendingSyncs.add(ReportingSource.SYNC_USER);
    pendingSyncs.add(ReportingSource.PUSH_TOKEN);
    pendingSyncs.add(ReportingSource.CLEAR_USER);
    pendingSyncs.add(ReportingSource.CONVERSATION);
    pendingSyncs.add(ReportingSource.FAQ);
    pendingSyncs.add(ReportingSource.ANALYTICS);

    executor.submit(new SyncTask(this));
  }

  private void scheduleSync(int errorCode, Set<ReportingSource> syncsToRun) {
    // Only the caller that flips the flag gets to schedule; other callers return, and their
    // sources stay pending.
    if (syncScheduled.compareAndSet(false, true)) {
      long delay = scheduler.nextDelay(errorCode);
      // A delay of -100 submits nothing and clears the flag, so a later failure can schedule.
      if (delay != -100) executor.submitDelayed(new DelayedSyncTask(this, syncsToRun), delay);
      else syncScheduled.compareAndSet(true, false);
    }
  }

  void runSync(Set<ReportingSource> syncsToRun) {
    // When offline, nothing runs and the same set is retried with error code 0.
    if (!config.isOnline()) {
      scheduleSync(0, syncsToRun);
      return;
    }
    // Iterates over a copy because syncsToRun may be pendingSyncs itself, and entries are removed
    // from it inside the loop.
    List<ReportingSource> orderedSyncs = new LinkedList<>(syncsToRun);
    try {
      for (ReportingSource _source : orderedSyncs) {
        boolean isPriority = isPriority(_source);
        // Trace with deferPriority true and order MIGRATION, SYNC_USER, FAQ: MIGRATION succeeds
        // and leaves both sets. SYNC_USER throws INVALID_AUTH_TOKEN, so deferPriority turns false
        // and SYNC_USER stays pending. FAQ still runs, and any later priority source is skipped.
        if (!isPriority || deferPriority) {

          SyncHandler _handler = handlers.get(_source);
          // A source with no registered handler is dropped instead of retried.
          if (_handler == null) {
            pendingSyncs.remove(_source);
            syncsToRun.remove(_source);
            continue;
          }
          try {
            _handler.sync(_source);
            pendingSyncs.remove(_source);
            syncsToRun.remove(_source);
          } catch (HelpshiftException e) {
            if (e.errorType == ApiErrorType.INVALID_AUTH_TOKEN ||
              e.errorType == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
              deferPriority = false;
            } else {
              // Any other error ends the loop, so later sources wait for the retry and the
              // scheduler is not reset.
              throw e;
            }
          }
        }
      }

      // Reached only when no error escaped the loop, even if auth failures held sources back.
      scheduler.reset();
    } catch (HelpshiftException e) {
      // The retry covers whatever is left in syncsToRun, including the source that failed.
      scheduleSync(e.getErrorCode(), syncsToRun);
    }
  }

  public synchronized void pausePriority() {
    // Priority sources are already allowed to run, so there is nothing to resume.
    if (deferPriority) return;

    deferPriority = true;
    // Resubmits the pending work, so sources held back by auth failures run now.
    executor.submit(new ResumeSyncTask(this));
  }
}
