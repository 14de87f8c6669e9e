/*
 * Tween callback that ends the header hold set by CheckInButtonListener and rebuilds the screen,
 * now including the header.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class CheckInResultListener implements aurelienribon.tweenengine.TweenCallback {
   private GuildCheckInScreen screen;

   CheckInResultListener(GuildCheckInScreen screen) {
      this.screen = screen;
   }

   @Override
   public void onEvent(int dummy, aurelienribon.tweenengine.BaseTween<?> source) {
      this.screen.refreshing = false;
      this.screen.refreshContent();
   }
}
