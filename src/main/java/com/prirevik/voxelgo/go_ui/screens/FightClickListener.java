/*
 * Fight button handler on the tournament overview screen. It opens a battle arena screen for the
 * loaded tournament data only when that data exists and its status is IN_PROGRESS, and otherwise
 * does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.TournamentPhase;
import app.SupportUtils;

final class FightClickListener extends VisibleClickListener {

   private RoyalTournamentOverviewScreen screen;


   FightClickListener(RoyalTournamentOverviewScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Null until the first RoyalTournamentInfo arrives, and this check guards the status read
      // below.
      if(this.screen.tournamentData != null) {
         if(this.screen.tournamentData.status == TournamentPhase.IN_PROGRESS) {
            SupportUtils.game.getScreenManager().showScreen(new BattleArenaScreen(this.screen.tournamentData));
         }
      }

   }
}
