package com.helpshift.sync.executor;

import com.helpshift.events.AuthStore;
import com.helpshift.events.ChangeRegistry;
import com.prirevik.common.cache.Task;

/**
 * Runs the support SDK's background tasks off the caller's thread.
 */
public interface TaskExecutor {
    /** Queues the task to run as soon as the executor can. */
    void submit(Task task);

    /** Queues the task to run once the delay, in milliseconds, has passed. */
    void submitDelayed(Task task, long delayMillis);

    /** Queues the task to run on the main (UI) thread, after what was posted there before it. */
    void post(Task task);

    /** Runs the task on a background thread of its own, beside the queued tasks. */
    void runInBackground(Task task);

    /** The change listeners told when the SDK's data changes. */
    ChangeRegistry getChangeRegistry();

    /** Reports auth token errors of requests as authentication failures. */
    AuthStore getAuthStore();
}
