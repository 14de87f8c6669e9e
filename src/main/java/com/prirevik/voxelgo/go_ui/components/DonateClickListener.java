/*
 * Handles a tap on the donate button for one item, checked against the current user's state. It
 * shows an error if the item cannot be donated or the daily scrip limit is already reached.
 * Otherwise it opens the scrip purchase dialog for that item and hands the close event to
 * DonateConfirmCallback, which refreshes the tab.
 */
package com.prirevik.voxelgo.go_ui.components;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ScripBuyDialog;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.errors.ActionError;

final class DonateClickListener extends VisibleClickListener {
    final GuildShopDonateTab tab;
    final LootItemKind item;
    DonateClickListener(GuildShopDonateTab tab, LootItemKind item) {
        this.tab = tab;
        this.item = item;
    }
    @Override
    public final void onClick(InputEvent event) {
        if(!GuildShopHelper.canDonateItem(SupportUtils.game.getUser(), this.item)) {
            // A stone whose hero unit is owned with fewer than 5 stars gets the stone-specific
            // locked message. A non-stone item, or a stone whose unit data is null, falls through
            // to the generic cannot-donate error.
            if(ItemStats.getCategory(this.item) == ItemCategory.STONE && SupportUtils.game.getUser().getUnitData(ItemStats.getHeroOrStoneUnit(this.item)) != null && SupportUtils.game.getUser().getUnitData(ItemStats.getHeroOrStoneUnit(this.item)).getStars() < 5) {
                SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.STONE_DONATION_LOCKED);
            } else {
                SupportUtils.game.getScreenManager().getTopScreen().showError(ActionError.GUILD_SHOP_CANNOT_DONATE_THAT_ITEM);
            }
        } else if(GuildShopHelper.getDailyDonations(SupportUtils.game.getUser()) >= GuildShopStats.getDailyScripLimit()) {
            SupportUtils.game.getScreenManager().getTopScreen().showError(UiResources.DONATION_LIMIT_MESSAGE);
        } else {
            (new ScripBuyDialog(this.item)).show().setCloseCallback(new DonateConfirmCallback(this));
        }
    }
}
