/*
 * Wraps a task so another thread can block until it has run, with done and monitor shared by run
 * and awaitCompletion.
 */
package com.helpshift.util.async;

import app.SupportUtils;

public final class NotifyingRunnable implements Runnable {
   private boolean done;
   private final Object monitor = new Object();
   private final Runnable wrapped;

   NotifyingRunnable(Runnable wrapped) {
      this.wrapped = wrapped;
   }

   public final void awaitCompletion() {
      synchronized(this.monitor) {
         try {
            // If run has already finished, it returns without waiting.
            if (!this.done) {
               this.monitor.wait();
            }
         } catch (InterruptedException e) {
            SupportUtils.logError("Helpshift_NotiRunnable", "Exception in NotifyingRunnable", e);
            // After logging, it restores the interrupt flag and returns, possibly before the task
            // ran.
            Thread.currentThread().interrupt();
         }
      }
   }

   @Override
   public final void run() {
      synchronized(this.monitor) {
         try {
            this.wrapped.run();
         } finally {
            // Set in finally so a waiter is released even when the wrapped task throws.
            this.done = true;
            this.monitor.notifyAll();
         }
      }
   }
}
