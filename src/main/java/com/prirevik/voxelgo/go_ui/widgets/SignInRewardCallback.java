/*
 * Completes a daily sign-in claim once the claim call reports success. A hero reward opens a
 * reveal screen, with an extra line about shard loot when the panel's signedIn flag is set. An
 * ember shard reward is expanded into a list and shown in a rewards popup, doubled when both
 * claims were available. Afterwards it plays a reward sound, shows the sparkle, refreshes the icon
 * status and button from the user's current sign-in state, and updates the owning screen if there
 * is one.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.HeroRevealScreen;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

final class SignInRewardCallback implements GameCallback {

   private SignInPanel2 owner;
   private ClaimableStatus claimState;

   SignInRewardCallback(SignInPanel2 owner, ClaimableStatus claimState) {
      this.owner = owner;
      this.claimState = claimState;
   }

   @Override
   public final void onResult(boolean result, Object object) {
      // A failed result skips everything, including the status refresh.
      if (!result) {
         return;
      }
      // Only BOTH_CLAIMABLE doubles the quantity, so 5 becomes 10; the hero branch does not use
      // the multiplier.
      final int multiplier = this.claimState == ClaimableStatus.BOTH_CLAIMABLE ? 2 : 1;

      if (ItemStats.getCategory(this.owner.rewardIcon.getCurrentReward().itemType) == ItemCategory.HERO) {
         String extraMsg = null;
         if (this.owner.signedIn) {
            // The shard amount comes from the hero unit's star cap through
            // HeroProgression.getLootAmount.
            int shardLoot = HeroProgression.getLootAmount(UnitStats.getStarCap(ItemStats.getUnitForItem(this.owner.rewardIcon.getCurrentReward().itemType)));
            extraMsg = UiResources.heroRewardExtraFormat.format(DisplayStringUtil.unitName(ItemStats.getUnitForItem(this.owner.rewardIcon.getCurrentReward().itemType)), shardLoot);
         }
         SupportUtils.game.getScreenManager().showScreen(new HeroRevealScreen(ItemStats.getUnitForItem(this.owner.rewardIcon.getCurrentReward().itemType), extraMsg));
      } else if (AdNetwork.isEmberShard(this.owner.rewardIcon.getCurrentReward())) {
         // The reward is copied so that stamping the account level does not change the drop held
         // by the icon.
         RewardDrop reward = AdNetwork.copy(this.owner.rewardIcon.getCurrentReward());
         reward.emberShardData.accountLevelSnapshot = SupportUtils.game.getUser().getTeamLevelRaw();

         List<RewardDrop> rewards = SupportUtils.getEmberShardRewards(reward.emberShardData, reward.quantity * multiplier);
         UiIconPaths.showRewardsPopup(this.owner.screenContext, rewards, true, true);
      }

      // Reached for every reward kind, including kinds that opened no screen or popup above.
      SupportUtils.game.getSoundManager().playRandomVariant("sign_in_reward");

      this.owner.sparkle.show();
      // The status is recomputed from the user's data for the icon's day instead of being set to a
      // fixed claimed value.
      this.owner.rewardIcon.setStatus(DailySignin.getClaimStatus(SupportUtils.game.getUser(), this.owner.rewardIcon.getDay()), true);

      this.owner.updateButtonState(this.owner.rewardIcon.getDay());

      // The owning screen is optional; without it, only the panel is refreshed.
      if (this.owner.screen != null) {
         this.owner.screen.updateReward(this.owner.rewardIcon.getDay());
      }
   }
}
