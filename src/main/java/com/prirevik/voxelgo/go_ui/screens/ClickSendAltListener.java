/*
 * Opens a PremiumPassScreen for the event info captured at construction each time the listened
 * actor is clicked, handing the new screen to the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;

final class ClickSendAltListener extends VisibleClickListener {

   private PremiumPassRow row;
   private PremiumPassListScreen screen;

   ClickSendAltListener(PremiumPassRow row, PremiumPassListScreen screen, PremiumPassEventInfo eventInfo) {
      this.row = row;
      this.screen = screen;
      this.eventInfo = eventInfo;
   }

   @Override
   public final void onClick(InputEvent event) {
      // A fresh PremiumPassScreen is built on every click, so repeated taps each create a new
      // instance from the same eventInfo.
      SupportUtils.game.getScreenManager().showScreen(new PremiumPassScreen(this.eventInfo));
   }

   private PremiumPassEventInfo eventInfo;
}
