/*
 * Runnable that calls canStartBattle on the stored level screen when run, for the delayed
 * auto-campaign check.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class CampaignLevelRefresher implements Runnable {
   private CampaignLevelScreen top;

   CampaignLevelRefresher(CampaignLevelScreen screen) {
      super();
      this.top = screen;
   }

   @Override
   public final void run() {
      this.top.canStartBattle();
   }
}
