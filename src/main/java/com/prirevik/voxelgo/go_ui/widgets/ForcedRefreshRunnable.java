/*
 * Re-applies the panel's current hero with forceUpdate true, so setHero rebuilds the 3D preview
 * even though the unit type is unchanged.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ForcedRefreshRunnable implements Runnable {
   private ForcedRefreshListener listener;

   ForcedRefreshRunnable(ForcedRefreshListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.panel.setHero(this.listener.panel.hero, true);
   }
}
