/*
 * Render-thread step of the max auto-promote flow: plays the window's promote animation with the
 * rarity, level and costs saved by SendResponseCallback and the server result cast to a
 * Collection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Collection;

final class ResponseRunnable implements Runnable {
   private SendResponseCallback callback;
   private Object result;

   ResponseRunnable(SendResponseCallback callback, Object result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public final void run() {
      this.callback.request.window.playPromoteAnimation(this.callback.rarity, this.callback.level, (Collection)this.result, this.callback.costs);
   }
}
