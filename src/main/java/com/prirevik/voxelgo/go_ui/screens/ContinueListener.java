package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
<<<<<<< HEAD
import com.prirevik.voxelgo.go_ui.DialogCallback;
=======
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
>>>>>>> part/ui-ds

/**
 * On continue after a loss, the battle arena screen is shown.
 */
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
