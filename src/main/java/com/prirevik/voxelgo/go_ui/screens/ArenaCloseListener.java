/*
 * Confirm-dialog callback for the tournament defense screen. A YES result pops the screen stack
 * back to the tournament overview screen, and any other result leaves the screens as they are.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import app.SupportUtils;

final class ArenaCloseListener implements IntCallback {

   private RoyalTournamentDefenseScreen screen;


   ArenaCloseListener(RoyalTournamentDefenseScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void accept(int result) {
      if(result == ConfirmDialogResult.YES) {
         SupportUtils.game.getScreenManager().popToScreen(RoyalTournamentOverviewScreen.class);
      }

   }
}
