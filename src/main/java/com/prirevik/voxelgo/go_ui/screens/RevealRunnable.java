/*
 * Delayed step of the reveal chain: reveals the next drop, then bounces the chest, hopping only
 * when rewards (excluding shards) number one or fewer.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class RevealRunnable implements Runnable {
   private MegaRaidResultsScreen screen;

   RevealRunnable(MegaRaidResultsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.revealNext();
      MegaRaidResultsScreen current = this.screen;
      current.bounceChest(current.rewards.size() <= 1);
   }
}
