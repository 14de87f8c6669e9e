/*
 * Handles a quest row action in one of three ways. It blocks the torch quest when torches are at
 * max, claims a claimable quest and shows its rewards, or otherwise opens the quest's button
 * action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.widgets.QuestClaimCallback;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class QuestSelectListener implements QuestClaimCallback {
   private DailyQuestsScreen screen;

   QuestSelectListener(DailyQuestsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClaim(int questId) {
      // The torch check applies only to QuestManager.torchesQuestId; it shows an error and leaves
      // selectedQuest unchanged.
      if(QuestManager.isTorchesAtMax(questId, screen.player) && questId == QuestManager.torchesQuestId) {
         screen.showError(ActionError.AT_MAX_TORCHES);
      } else {
         // This is recorded before the refresh below so that refreshContent scrolls the rebuilt
         // list back to this row.
         screen.selectedQuest = questId;
         Collection<RewardDrop> rewards = QuestStats.getRewards(questId, app.SupportUtils.game.getUser(), app.SupportUtils.game.getGuild());
         List<RewardDrop> drops = new ArrayList<>();
         Iterator<RewardDrop> rewardIterator = rewards.iterator();

         while(rewardIterator.hasNext()) {
            RewardDrop reward = rewardIterator.next();
            RewardDrop rewardCopy = AdNetwork.copy(reward);
            rewardCopy.showCategory = false;
            // An ember shard reward gets the current team level stamped into its shard data first,
            // then expands into the list getEmberShardRewards builds from that data and the
            // quantity. Other rewards go in as one drop each.
            if(AdNetwork.isEmberShard(reward)) {
               rewardCopy.emberShardData.accountLevelSnapshot = app.SupportUtils.game.getUser().getTeamLevelRaw();
               drops.addAll(app.SupportUtils.getEmberShardRewards(rewardCopy.emberShardData, rewardCopy.quantity));
            } else {
               drops.add(rewardCopy);
            }
         }

         // drops is built before this check but shown only on a claim. After completeQuest is
         // sent, the XP bar animates and the list rebuilds.
         if(QuestManager.isQuestClaimable(questId, app.SupportUtils.game.getUser())) {
            ServerRequests.completeQuest(questId);
            if(!drops.isEmpty()) {
               UiIconPaths.showRewardsPopup(screen.skin, drops);
            }

            screen.updateXpBar(true);
            screen.refreshContent();
         } else {
            UiNavHelper.navigateToUrl(QuestStats.getButtonAction(questId), "daily quests");
         }

      }
   }
}
