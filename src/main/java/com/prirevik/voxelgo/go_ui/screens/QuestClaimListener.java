/*
 * Handles presses on the weekly quest button, branching on the weekly reward count that the screen
 * passed in.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.AlchemyScreen;

final class QuestClaimListener extends VisibleClickListener {
   private DailyQuestsScreen screen;
   private int claimMode;

   QuestClaimListener(DailyQuestsScreen screen, int claimMode) {
      this.screen = screen;
      this.claimMode = claimMode;
   }

   @Override
   public final void onClick(InputEvent event) {
      // A count of 0 sends the daily-quest redeem request, and QuestConfirmListener opens the
      // weekly rewards dialog when the server answers. Any other count opens that dialog at once.
      if(this.claimMode == 0) {
         ServerRequests.redeemDailyQuests(GameConfig.DEFAULT_MODE != PhaseConstants.LOW, new QuestConfirmListener(this));
      } else {
         (new AlchemyScreen(QuestStats.getWeeklyRewards(app.SupportUtils.game.getUser()))).show();
      }

   }
}
