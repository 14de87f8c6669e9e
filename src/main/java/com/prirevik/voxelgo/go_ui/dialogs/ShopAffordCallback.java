/*
 * Handles the answer to the over-limit warning raised by BuyClickListener. On SECOND it plays the
 * stock sound and sends the donation for the dialog's chosen quantity. It then shows a scrip
 * reward capped at today's remaining allowance when that reward is positive, and refreshes the
 * dialog. Other answers do nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;

final class ShopAffordCallback implements IntCallback {

    private BuyClickListener buyListener;

    ShopAffordCallback(BuyClickListener buyListener) {
        this.buyListener = buyListener;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.SECOND) {
            SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_stock");
            // Only the scrip still left under today's limit is shown as reward
            int maxContributions = GuildShopStats.getDailyScripLimit() - GuildShopHelper.getDailyDonations(SupportUtils.game.getUser());
            ServerRequests.guildShopDonateGear(this.buyListener.dialog.itemId, this.buyListener.dialog.quantity);

            RewardDrop reward = new RewardDrop();
            reward.resourceType = ResourceType.GUILD_SCRIP;
            // Example: limit 100, 80 donated, unitCost 15 and quantity 3 give min(20, 45) = 20.
            reward.quantity = Math.min(maxContributions, this.buyListener.dialog.unitCost * this.buyListener.dialog.quantity);

            ArrayList<RewardDrop> rewards = new ArrayList<>();
            rewards.add(reward);
            // With no allowance left the capped amount is 0 or less, so no popup is shown.
            if (reward.quantity > 0) {
                UiIconPaths.showRewardsPopup(this.buyListener.dialog.skin, rewards, false);
            }

            // Unlike ConfirmAffordCallback, this path leaves the dialog open and only refreshes
            // it.
            this.buyListener.dialog.refresh();
        }
    }
}
