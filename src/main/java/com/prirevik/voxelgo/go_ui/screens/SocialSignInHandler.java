/*
 * Receives the sign-in result. The account is linked with the current user's id whatever the
 * outcome. On success, the summed power of all the user's units goes to the leaderboard.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class SocialSignInHandler implements SignInCallback {
   private SocialDataHookup hookup;
   private SocialService gameCenter;

   SocialSignInHandler(SocialDataHookup hookup, SocialService gameCenter) {
      this.hookup = hookup;
      this.gameCenter = gameCenter;
   }

   @Override
   public void onSignInResult(boolean success) {
      this.hookup
         .screen
         .gameContext
         .linkAccount(
            this.gameCenter,
            null,
            this.hookup.screen.gameContext.getUser().getId(),
            null
         );
      if (success) {
         int totalPower = 0;

         // Sums plain int power values; units with 120 and 80 power report 200.
         for(UnitData unit : SupportUtils.game.getUser().getUnits()) {
            totalPower += unit.getPower();
         }

         this.gameCenter.reportTotalHeroPowerToLeaderboard(totalPower);
      }
   }
}
