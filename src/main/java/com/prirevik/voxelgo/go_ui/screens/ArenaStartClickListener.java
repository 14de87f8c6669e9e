/*
 * Header click handler for the tournament overview screen. Once tournament data has arrived it
 * opens the about-tournament dialog, and before that it shows a persistent not-loaded error.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.AboutRoyalTournamentDialog;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;

final class ArenaStartClickListener extends VisibleClickListener {

   private RoyalTournamentOverviewScreen screen;


   ArenaStartClickListener(RoyalTournamentOverviewScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      // tournamentData stays null until handleInput receives a RoyalTournamentInfo message, so an
      // early click takes the error branch.
      if(this.screen.tournamentData != null) {
         RoyalTournamentInfo info = this.screen.tournamentData;
         (new AboutRoyalTournamentDialog()).show();
      } else {
         this.screen.showPersistentError(UiResources.tournamentNotLoaded);
      }

   }
}
