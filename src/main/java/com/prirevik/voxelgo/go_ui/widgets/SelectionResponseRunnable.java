/*
 * Plays the promote animation on the render thread, taking the level from the window's hero when
 * it runs, plus the saved rarity, costs and the result cast to a Collection.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Collection;

final class SelectionResponseRunnable implements Runnable {
   private SelectionResponseCallback callback;
   private Object result;

   SelectionResponseRunnable(SelectionResponseCallback callback, Object result) {
      this.callback = callback;
      this.result = result;
   }

   @Override
   public final void run() {
      this.callback.selection.window.playPromoteAnimation(this.callback.rarity, this.callback.selection.window.hero.getLevel(), (Collection)this.result, this.callback.costs);
   }
}
