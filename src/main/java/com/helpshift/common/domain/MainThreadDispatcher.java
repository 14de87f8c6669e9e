package com.helpshift.common.domain;

import com.prirevik.common.cache.Task;

/**
 * Makes tasks that do their work on the main thread.
 */
public interface MainThreadDispatcher {
    /** A task that, when run, posts the given task's work to the main thread. */
    Task wrapForMainThread(Task task);
}
