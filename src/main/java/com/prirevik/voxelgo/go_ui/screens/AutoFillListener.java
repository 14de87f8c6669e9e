/*
 * Handles the auto-fill button of RoyalTournamentScreen: each click reports the press to the
 * tutorial system, then refills all three attack waves through autoFillTeam.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AutoFillListener extends VisibleClickListener {

   private RoyalTournamentScreen screen;


   AutoFillListener(RoyalTournamentScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      TutorialEvent.fireButtonPressed(event.getListenerActor());
      this.screen.autoFillTeam();
   }
}
