/*
 * Callback for the daily-quest redeem request. Once the server answers, it opens the current
 * user's weekly rewards dialog, whatever the success flag or result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.dialogs.AlchemyScreen;

final class QuestConfirmListener implements GameCallback {
   private QuestClaimListener owner;

   QuestConfirmListener(QuestClaimListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      (new AlchemyScreen(QuestStats.getWeeklyRewards(app.SupportUtils.game.getUser()))).show();
   }
}
