/*
 * Click handler that shows the tournament-closed message through the screen manager's notifier on
 * every click. The overview screen adds it to the fight button whenever the tournament is not in
 * progress, so a click on the gray button shows this message.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import app.SupportUtils;

final class ArenaReportClickListener extends VisibleClickListener {

   private RoyalTournamentOverviewScreen screen;


   ArenaReportClickListener(RoyalTournamentOverviewScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.tournamentClosedMessage);
   }
}
