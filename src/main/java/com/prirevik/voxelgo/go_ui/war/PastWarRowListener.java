/*
 * Click handler attached by PastWarRow's version 2 layout; it opens the war log screen for the war
 * its summary describes.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class PastWarRowListener extends VisibleClickListener {
   private PastWarRow row;
   private PastWarsScreen screen;
   private WarSummaryMessage summary;

   PastWarRowListener(PastWarRow row, PastWarsScreen screen, WarSummaryMessage war) {
      this.row = row;
      this.screen = screen;
      this.summary = war;
   }

   @Override
   public final void onClick(InputEvent event) {
      // The screen manager gets a fresh WarLogScreen on each click, built from the stored war id
      // and start time.
      SupportUtils.game.getScreenManager().showScreen(new WarLogScreen(this.summary.warId, this.summary.startTime));
   }
}
