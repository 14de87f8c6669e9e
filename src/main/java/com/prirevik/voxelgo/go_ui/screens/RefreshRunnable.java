/*
 * Refreshes the campaign screen whenever it is run, for APIs that take a Runnable.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class RefreshRunnable implements Runnable {
   private CampaignScreen screen;

   RefreshRunnable(CampaignScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void run() {
      this.screen.refresh();
   }
}
