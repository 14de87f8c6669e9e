/*
 * Handles a claim on a quest entry of the achievement screen. If the user can claim the quest, it
 * asks the server to complete it, shows any rewards in a popup and refreshes the screen; otherwise
 * it opens the quest's button action and refreshes, at once or, for one quest, after a delay.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.widgets.QuestClaimCallback;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.Iterator;

final class QuestCompleteListener implements QuestClaimCallback {
    /**
     * Package-private so DismissQuestRunnable can refresh this same screen later.
     */
    final AchievementScreen screen;
    
    QuestCompleteListener(AchievementScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void onClaim(int questId) {
        // Rewards are computed for the current user and guild before the claim check.
        Collection<RewardDrop> rewards = QuestStats.getRewards(questId, SupportUtils.game.getUser(), SupportUtils.game.getGuild());
        if (QuestManager.isQuestClaimable(questId, SupportUtils.game.getUser())) {
            ServerRequests.completeQuest(questId);
            if (!rewards.isEmpty()) {
                Iterator<RewardDrop> iterator = rewards.iterator();
                while (iterator.hasNext()) {
                    // Every drop has showCategory cleared before the list reaches the popup.
                    iterator.next().showCategory = false;
                }
                UiIconPaths.showRewardsPopup(this.screen.skin, rewards);
            }
            // Refresh runs whether or not a popup was shown.
            this.screen.refresh();
            return;
        }
        // Not claimable: open the quest's button action, tagged "daily quests", instead of
        // completing it.
        UiNavHelper.navigateToUrl(QuestStats.getButtonAction(questId), "daily quests");
        if (questId == 4001) {
            // this quest refreshes the screen only after a delay
            UiIconPaths.runAfterDelay(new DismissQuestRunnable(this), 4.0F);
            return;
        }
        // Immediate refresh for every unclaimable quest other than 4001.
        this.screen.refresh();
    }
}
