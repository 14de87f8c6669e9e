/*
 * Delayed task scheduled by buildUi that reveals a drop and bounces the chest with its tap effect
 * and hop.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class RevealTapRunnable implements Runnable {
   private MegaRaidResultsScreen screen;

   RevealTapRunnable(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.revealNext();
      this.screen.bounceChest(true);
   }
}
