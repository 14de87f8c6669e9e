/*
 * Click listener whose click shows a new PostBattleDetailsScreen through the game's screen
 * manager, built from the rewardSource of the VictoryScreen it was given.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class BattleDetailsListener extends VisibleClickListener {
   private VictoryScreen screen;

   BattleDetailsListener(VictoryScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      app.SupportUtils.game.getScreenManager().showScreen(new PostBattleDetailsScreen(this.screen.rewardSource));
   }
}
