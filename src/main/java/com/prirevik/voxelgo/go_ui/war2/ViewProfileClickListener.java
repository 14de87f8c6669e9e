/*
 * Opens the guild summary for the player's own guild, using the id from the game's guild, when the
 * guild emblem on the war map HUD is clicked.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;

final class ViewProfileClickListener extends VisibleClickListener {
   private WarMapScreen screen;

   ViewProfileClickListener(WarMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().showScreen(new GuildSummaryScreen(SupportUtils.game.getGuild().getGuildId()));
   }
}
