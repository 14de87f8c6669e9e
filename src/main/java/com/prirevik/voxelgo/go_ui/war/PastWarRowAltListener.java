/*
 * Click handler for rows built by PastWarRow's non-version-2 layout; each click opens the war log
 * screen for the clicked war.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class PastWarRowAltListener extends VisibleClickListener {
   private PastWarRow row;
   private PastWarsScreen screen;
   private WarSummaryMessage summary;

   PastWarRowAltListener(PastWarRow row, PastWarsScreen screen, WarSummaryMessage war) {
      this.row = row;
      this.screen = screen;
      this.summary = war;
   }

   @Override
   public final void onClick(InputEvent event) {
      // A new WarLogScreen is created on each click, keyed by the summary's war id and start time.
      SupportUtils.game.getScreenManager().showScreen(new WarLogScreen(this.summary.warId, this.summary.startTime));
   }
}
