package com.helpshift.util.async;

/**
 * Runs tasks off the caller's thread, in the order they were posted.
 */
public interface TaskExecutor {
   /** Queues the task and returns at once. */
   void post(Runnable runnable);

   /** Queues the task and returns once it has run. */
   void postAndWait(Runnable runnable);

   /** Queues the task to run on the main thread after everything posted before it. */
   void postToMain(Runnable runnable);
}
