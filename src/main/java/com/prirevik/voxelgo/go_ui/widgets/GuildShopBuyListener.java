/*
 * Handles the buy button on a locked guild shop row. A click either shows an error on the top
 * screen or opens a confirm dialog whose callback performs the unlock. Both flags are fixed when
 * the row is built, so later changes to shop level or influence only apply once the row is
 * rebuilt.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import app.SupportUtils;

final class GuildShopBuyListener extends VisibleClickListener {

    final GuildShopEntry row;
    private ShopTypeList shop;
    private boolean cannotAfford;
    final ShopCategory item;
    private boolean lacksInfluence;

    GuildShopBuyListener(GuildShopEntry gsi, ShopTypeList source, boolean cannotAfford2, ShopCategory item2, boolean lacksInfluence2) {
        this.row = gsi;
        this.shop = source;
        this.cannotAfford = cannotAfford2;
        this.item = item2;
        this.lacksInfluence = lacksInfluence2;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Although named for affordability, this flag carries GuildShopEntry's level check, and it
        // shows the minimum-level error. GuildShopEntry also sets lacksInfluence whenever the
        // level is too low, so testing this flag first keeps the level message in that case.
        if (this.cannotAfford) {
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.levelRequiredError.format(DisplayStringUtil.formatInt(GuildShopStats.getMinShopLevel(this.item))));
        } else if (this.lacksInfluence) {
            SupportUtils.game.getScreenManager().getTopScreen().showError((CharSequence) UiResources.notEnoughResourceError.format(DisplayStringUtil.resourceName(ResourceType.GUILD_INFLUENCE)));
        } else {
            ChoiceDialog dialog = new ChoiceDialog(UiResources.confirmTitle, false, false);
            dialog.setFirstText(UiResources.confirmText);
            dialog.setSecondText(UiResources.cancelText);
            dialog.setMessage(UiResources.confirmMessage.format(DisplayStringUtil.categoryLabel(this.item)));
            // The callback reads item and row back through this listener, which is why those two
            // fields are package-visible.
            dialog.setCallback(new PurchaseConfirmListener(this));
            dialog.show();
        }
    }
}
