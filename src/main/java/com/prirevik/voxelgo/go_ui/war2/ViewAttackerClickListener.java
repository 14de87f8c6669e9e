/*
 * Opens the guild summary of side two of the world state when the opponent's icon in the spar HUD
 * is clicked. If the world state or its side two is null, the click does nothing.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

final class ViewAttackerClickListener extends VisibleClickListener {
   private WarMapScreen screen;

   ViewAttackerClickListener(WarMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(BaseScreen.getWorldState() != null && BaseScreen.getWorldState().getSideTwoData() != null) {
         SupportUtils.game.getScreenManager().showScreen(new GuildSummaryScreen(BaseScreen.getWorldState().getSideTwoData().getId()));
      }
   }
}
