/*
 * Handles the GuildShopDialog answer for donating every held copy of an item. On FIRST it plays
 * the stock sound, shows cost times held count as the scrip reward and sends the donation for the
 * whole held count. On any answer it then refreshes the owning ScripBuyDialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;

final class DonateAllResultCallback implements IntCallback {

    private ConfirmBuyListener listener;

    DonateAllResultCallback(ConfirmBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.FIRST) {
            SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_stock");

            RewardDrop reward = new RewardDrop();
            reward.resourceType = ResourceType.GUILD_SCRIP;
            // Example: cost 10 and 7 held give a reward of 70; no daily cap applies here because
            // ConfirmBuyListener only comes this way within the limit.
            reward.quantity = GuildShopStats.getItemCost(this.listener.dialog.itemId) * SupportUtils.game.getUser().getItemCount(this.listener.dialog.itemId);

            ArrayList<RewardDrop> rewards = new ArrayList<>();
            rewards.add(reward);

            int itemCount = SupportUtils.game.getUser().getItemCount(this.listener.dialog.itemId);
            ServerRequests.guildShopDonateGear(this.listener.dialog.itemId, itemCount);

            // The popup is skipped when nothing is held, though the request has been sent.
            if (itemCount > 0) {
                UiIconPaths.showRewardsPopup(this.listener.dialog.skin, rewards, false);
            }
        }
        // Outside the if, so any other answer also refreshes the dialog.
        this.listener.dialog.refresh();
    }
}
