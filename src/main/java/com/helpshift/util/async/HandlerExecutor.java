/*
 * Runs tasks on one background thread started at construction, and keeps a main-thread handler for
 * postToMain. post returns at once, while postAndWait blocks the caller until the task finishes.
 */
package com.helpshift.util.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class HandlerExecutor implements TaskExecutor {
   private Handler workerHandler;
   Handler mainHandler;
   private final Object lock = new Object();

   public HandlerExecutor(String name) {
      HandlerThread ht = new HandlerThread(name);
      ht.start();
      this.workerHandler = new Handler(ht.getLooper());
      this.mainHandler = new Handler(Looper.getMainLooper());
   }

   @Override
   public final void post(Runnable runnable) {
      this.workerHandler.post(runnable);
   }

   @Override
   public final void postAndWait(Runnable runnable) {
      NotifyingRunnable notifyingRunnable = new NotifyingRunnable(runnable);
      // The lock lets only one caller at a time post and wait.
      synchronized(this.lock) {
         this.workerHandler.post(notifyingRunnable);
         notifyingRunnable.awaitCompletion();
      }
   }

   @Override
   public final void postToMain(Runnable runnable) {
      // Routing through the worker means the main-thread post happens only after tasks already
      // queued there have run.
      this.post(new MainThreadRunnable(this, runnable));
   }
}
