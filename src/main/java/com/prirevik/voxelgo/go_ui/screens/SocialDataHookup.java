/*
 * Runs three seconds after launch. If a social service is available it starts sign-in, and
 * SocialSignInHandler receives the result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.platform.SocialService;

final class SocialDataHookup implements Runnable {
   final LoadingScreen screen;

   SocialDataHookup(LoadingScreen screen) {
      this.screen = screen;
   }

   @Override
   public void run() {
      System.out.println("Running Social Data Hookup");
      if (this.screen.preferences.contains("bootCount")) {
         this.screen.preferences.getInteger("bootCount");
      }

      // Without a social service, nothing happens.
      SocialService socialService = this.screen.gameContext.getSocialServices().getGameCenter();
      if (socialService != null) {
         socialService.signIn(new SocialSignInHandler(this, socialService));
      }
   }
}
