/*
 * Donates the dialog's chosen quantity of an item for guild scrip after checking it against
 * today's scrip limit. It adds the user's daily donations to item cost times quantity. Above the
 * limit it opens a ChoiceDialog whose answer ShopAffordCallback handles. Otherwise it sends the
 * donation request, shows a scrip reward popup and refreshes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;

final class BuyClickListener extends VisibleClickListener {

    /**
     * Owning dialog; itemId, quantity, unitCost and skin are read from it on each click, so they
     * match the current slider value.
     */
    final ScripBuyDialog dialog;

    BuyClickListener(ScripBuyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        int dailyDonations = GuildShopHelper.getDailyDonations(SupportUtils.game.getUser());
        int itemCost = GuildShopStats.getItemCost(this.dialog.itemId);
        // Example: 80 donated today, cost 15 and quantity 3 give 125, so a limit of 100 takes the
        // warning path.
        int totalCost = dailyDonations + itemCost * this.dialog.quantity;

        if (totalCost > GuildShopStats.getDailyScripLimit()) {
            // Recomputes the same sum and takes its distance from the limit; in the example above
            // excess is 25, which the message shows after the limit.
            int excess = Math.abs(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) + GuildShopStats.getItemCost(this.dialog.itemId) * this.dialog.quantity - GuildShopStats.getDailyScripLimit());
            ChoiceDialog choiceDialog = new ChoiceDialog(UiResources.confirmTitle, false, false);
            choiceDialog.setFirstText(UiResources.okText);
            choiceDialog.setSecondText(UiResources.secondaryText);
            choiceDialog.setMessage(UiResources.dailyLimitExceededFormat.format(GuildShopStats.getDailyScripLimit(), excess));
            choiceDialog.setCallback(new ShopAffordCallback(this));
            choiceDialog.confirm();
        } else {
            SupportUtils.game.getSoundManager().playRandomVariant("guild_shop_stock");
            ServerRequests.guildShopDonateGear(this.dialog.itemId, this.dialog.quantity);

            RewardDrop reward = new RewardDrop();
            reward.resourceType = ResourceType.GUILD_SCRIP;
            // The popup uses the dialog's cached unitCost, set from GuildShopStats.getItemCost in
            // its constructor, while the limit check looks the cost up again.
            reward.quantity = this.dialog.unitCost * this.dialog.quantity;

            ArrayList<RewardDrop> rewards = new ArrayList<>();
            rewards.add(reward);
            UiIconPaths.showRewardsPopup(this.dialog.skin, rewards, false);
            // Refresh re-reads the user's item count for the labels and rebuilds the action
            // buttons after the request is sent.
            this.dialog.refresh();
        }
    }
}
