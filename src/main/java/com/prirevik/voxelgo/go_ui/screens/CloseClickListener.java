/*
 * Clicking the victory panel's map button hides the panel and pops the screen stack back to the
 * campaign map screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseClickListener extends VisibleClickListener {
   private VictoryPanel panel;

   CloseClickListener(VictoryPanel victoryPanel) {
      super();
      this.panel = victoryPanel;
   }

   @Override
   public final void onClick(InputEvent event) {
      this.panel.hide();
      app.SupportUtils.game.getScreenManager().popToScreen(CampaignMapScreen.class);
   }
}
