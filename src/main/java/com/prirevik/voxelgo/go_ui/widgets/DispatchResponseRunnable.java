/*
 * Runs on the render thread and plays the window's promote animation with the rarity, level and
 * costs saved at click time, passing the server result cast to a Collection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Collection;

final class DispatchResponseRunnable implements Runnable {
   private DispatchResponseCallback callback;
   private Object result;

   DispatchResponseRunnable(DispatchResponseCallback callback, Object result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public final void run() {
      this.callback.dispatcher.window.playPromoteAnimation(this.callback.rarity, this.callback.level, (Collection)this.result, this.callback.costs);
   }
}
