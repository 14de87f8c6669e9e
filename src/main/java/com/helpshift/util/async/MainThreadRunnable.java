/*
 * When run on the worker, forwards the task to the executor's main handler, so postToMain hops
 * from the worker to the main thread.
 */
package com.helpshift.util.async;

final class MainThreadRunnable implements Runnable {
   private HandlerExecutor executor;
   private Runnable runnable;

   MainThreadRunnable(HandlerExecutor executor, Runnable runnable) {
      this.executor = executor;
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      this.executor.mainHandler.post(this.runnable);
   }
}
