/*
 * Handles the server's reply to a devotion tree reward claim. On success it shows the sparkle
 * effect, pops up ember shard rewards, plays a reward sound, recomputes the cell's status, turns
 * the button gray and refreshes the screen. On failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class RewardClaimCallback implements GameCallback {

    private DevotionRewardClaimListener owner;

    RewardClaimCallback(DevotionRewardClaimListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, Object data) {
        boolean isEmber;
        if (success) {
            this.owner.screen.sparkleEffect.show();
            // isEmber is true exactly when the cell's current reward is an ember shard, and only
            // then is the popup shown.
            if (!AdNetwork.isEmberShard(this.owner.category.getCurrentReward())) {
                isEmber = false;
            } else {
                isEmber = true;
            }
            if (isEmber) {
                // Works on a copy so that setting the account level does not change the reward the cell
                // still holds.
                RewardDrop emberReward = AdNetwork.copy(this.owner.category.getCurrentReward());
                emberReward.emberShardData.accountLevelSnapshot = SupportUtils.game.getUser().getTeamLevelRaw();
                UiIconPaths.showRewardsPopup(this.owner.screen.skin, SupportUtils.getEmberShardRewards(emberReward.emberShardData, emberReward.quantity), true, true);
            }
            SupportUtils.game.getSoundManager().playRandomVariant("sign_in_reward");
            // The status is read back from DevotionTreeRewards for this event and the cell's day
            // rather than set directly.
            this.owner.category.setStatus(DevotionTreeRewards.getClaimStatus(SupportUtils.game.getUser(), this.owner.screen.getEventId(), this.owner.category.getDay()), true);
            // Both the up and down drawables are swapped, so the pressed state is gray too.
            this.owner.button.getStyle().up = this.owner.screen.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
            this.owner.button.getStyle().down = this.owner.screen.skin.getDrawable(StandardButtonStyle.GRAY.downTexturePath);
            this.owner.screen.refresh();
        }
    }

}
