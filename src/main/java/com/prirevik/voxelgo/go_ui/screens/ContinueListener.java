/*
 * Dialog close callback that returns the player to the battle arena by popping the screen
 * manager's stack down to the BattleArenaScreen instance.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ContinueListener implements DialogCallback {
   private RoyalTournamentBattleScreen screen;

   ContinueListener(RoyalTournamentBattleScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onComplete() {
      SupportUtils.game.getScreenManager().popToScreen(BattleArenaScreen.class);
   }
}
