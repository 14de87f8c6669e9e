package com.prirevik.voxelgo.go_ui.screens;

/**
 * Delayed callback that ends the suspended refresh and redraws the check-in screen.
 */
final class CheckInResultListener implements a.a.m {
   private GuildCheckInScreen screen;

   CheckInResultListener(GuildCheckInScreen screen) {
      this.screen = screen;
   }

   @Override
   public void a(int dummy) {
      this.screen.refreshing = false;
      this.screen.refreshContent();
   }
}
