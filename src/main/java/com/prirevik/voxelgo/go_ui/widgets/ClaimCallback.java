/*
 * Handles the server's reply to a sign-in reward claim. On success it shows the ember shard popup
 * when the current reward is one, plays a sound and the sparkle, then updates the reward cell's
 * status, the claim button and the screen, in that order; on failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class ClaimCallback implements GameCallback {
    
    private SignInPanel panel;
    
    ClaimCallback(SignInPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onResult(boolean success, Object response) {
        if (success) {
            // Ember shard rewards are copied and stamped with the account level before the popup, so
            // the shared reward cell's own data is not changed.
            if (com.prirevik.common.ads.AdNetwork.isEmberShard(panel.rewardPanel.getCurrentReward())) {
                RewardDrop reward = com.prirevik.common.ads.AdNetwork.copy(panel.rewardPanel.getCurrentReward());
                reward.emberShardData.accountLevelSnapshot = SupportUtils.game.getUser().getTeamLevelRaw();
                UiIconPaths.showRewardsPopup(panel.uiContext, SupportUtils.getEmberShardRewards(reward.emberShardData, reward.quantity), true, true);
            }
            SupportUtils.game.getSoundManager().playRandomVariant("sign_in_reward");
            panel.sparkle.show();
            
            // The status is read back from the user's data through DevotionTreeRewards rather than
            // assumed, so the cell shows whatever is now recorded for this event and day.
            panel.rewardPanel.setStatus(DevotionTreeRewards.getClaimStatus(
                    SupportUtils.game.getUser(), panel.screen.getEventId(), panel.rewardPanel.getDay()), true);
            // Greys out and disables the claim button once the day reads as claimed, before the
            // screen refreshes.
            panel.updateClaimable(panel.rewardPanel.getDay());
            
            if (panel.screen != null) {
                panel.screen.refreshDay(panel.rewardPanel.getDay());
                panel.screen.refreshRewardPanel();
            }
        }
    }
}
