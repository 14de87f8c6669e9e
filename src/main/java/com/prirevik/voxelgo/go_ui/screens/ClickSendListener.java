/*
 * Opens a PremiumPassScreen for the stored event info on click, using the shared game's screen
 * manager to display it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;

final class ClickSendListener extends VisibleClickListener {

   private PremiumPassRow row;
   private PremiumPassListScreen screen;

   ClickSendListener(PremiumPassRow row, PremiumPassListScreen screen, PremiumPassEventInfo eventInfo) {
      this.row = row;
      this.screen = screen;
      this.eventInfo = eventInfo;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Each click constructs a new PremiumPassScreen; eventInfo is the only field read here, so
      // the row and screen passed in do not affect which screen opens.
      SupportUtils.game.getScreenManager().showScreen(new PremiumPassScreen(this.eventInfo));
   }

   private PremiumPassEventInfo eventInfo;
}
