package com.helpshift.sync.executor;

import com.prirevik.common.cache.Task;

/**
 * Runs the support SDK's background tasks off the caller's thread.
 */
public interface TaskExecutor {
    /** Queues the task to run as soon as the executor can. */
    void submit(Task task);

    /** Queues the task to run once the delay, in milliseconds, has passed. */
    void submitDelayed(Task task, long delayMillis);
}
