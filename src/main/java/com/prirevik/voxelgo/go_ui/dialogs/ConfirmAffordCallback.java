/*
 * Handles the answer to the over-limit warning that ConfirmBuyListener shows when every held copy
 * of an item would be donated. Only the SECOND answer acts: it plays the stock sound, donates the
 * whole held count, shows the scrip still left under today's limit as the reward, then runs the
 * listener's refresh callback and closes the dialog. Any other answer does nothing.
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

final class ConfirmAffordCallback implements IntCallback {

    private ConfirmBuyListener listener;

    ConfirmAffordCallback(ConfirmBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.SECOND) {
            SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_stock");

            RewardDrop reward = new RewardDrop();
            reward.resourceType = ResourceType.GUILD_SCRIP;
            // The reward shown is today's headroom, e.g. a limit of 100 with 80 donated shows 20,
            // not the full value of the items.
            reward.quantity = GuildShopStats.getDailyScripLimit() - GuildShopHelper.getDailyDonations(SupportUtils.game.getUser());

            ArrayList<RewardDrop> rewards = new ArrayList<>();
            rewards.add(reward);

            int itemCount = SupportUtils.game.getUser().getItemCount(this.listener.dialog.itemId);
            ServerRequests.guildShopDonateGear(this.listener.dialog.itemId, itemCount);

            // The request is still sent when nothing is held, but no popup appears.
            if (itemCount > 0) {
                UiIconPaths.showRewardsPopup(this.listener.dialog.skin, rewards, false);
            }

            // In ScripBuyDialog this callback is a CloseScripDialogCallback, which closes the
            // dialog itself.
            this.listener.refreshCallback.onComplete();
            this.listener.dialog.close();
        }
    }
}
