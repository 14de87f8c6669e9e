/*
 * Handles a tap on the donate button that GuildShopDonatePanel.selectItem builds for the selected
 * item. It first checks that the item can be donated, then that today's scrip limit is not
 * reached. At the first failed check it shows a notifier message and stops. Only when both checks
 * pass does it open a ScripBuyDialog, whose close callback updates the panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ScripBuyDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class DonateClickListener extends VisibleClickListener {
    /**
     * Package-private so DonateDoneCallback can reach the panel and the item after the dialog
     * closes.
     */
    final GuildShopDonatePanel owner;
    final LootItemKind item;


    DonateClickListener(GuildShopDonatePanel owner, LootItemKind item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Validate the transaction(s)
        if (!GuildShopHelper.canDonateItem(SupportUtils.game.getUser(), item)) {
            // Stones for a hero with fewer than five stars get their own message
            if (ItemStats.getCategory(item) == ItemCategory.STONE &&
                    SupportUtils.game.getUser().getUnitData(ItemStats.getHeroOrStoneUnit(item)) != null &&
                    SupportUtils.game.getUser().getUnitData(ItemStats.getHeroOrStoneUnit(item)).getStars() < 5) {
                // Reached only when the user owns the stone's hero and that hero has fewer than
                // five stars; the null check before getStars sends stones of unowned heroes to the
                // generic error.
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.lowStarStoneMessage);
            } else {
                SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.GUILD_SHOP_CANNOT_DONATE_THAT_ITEM);
            }
            return;
        }

        // Runs after the eligibility check, so an item that cannot be donated gets its own message
        // even when the daily limit is also reached.
        if (GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit()) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.shopFullMessage);
            return;
        }

        // Show the donate dialog; the panel refreshes once it closes
        ScripBuyDialog dialog = new ScripBuyDialog(item);
        dialog.show().setCloseCallback(new DonateDoneCallback(this));
    }
}
