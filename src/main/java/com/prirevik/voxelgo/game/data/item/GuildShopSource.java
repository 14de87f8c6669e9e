/*
 * Lists one guild shop category as an item source: the stored category picks the icon and goes
 * into the displayed name, and opening goes to the guild shop screen. isLocked always returns
 * false, so showLockedReason is empty; there is no badge or extra widget, the entry is never
 * hidden and it returns -1 as its end time.
 */
package com.prirevik.voxelgo.game.data.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class GuildShopSource implements ShopItem {
    /**
     * Category that selects both the icon and the label in the name; the screen opened is the same
     * for every category.
     */
    private ShopCategory shopKind;

    GuildShopSource(ShopCategory shopType) {
        this.shopKind = shopType;
    }

    @Override
    public final String getIconPath() {
        return UiIconPaths.getShopCategoryIconPath(shopKind);
    }

    @Override
    public final String getName() {
        // Wraps the category's display label in the guild shop text.
        return UiResources.GUILD_SHOP_CATEGORY.format(DisplayStringUtil.categoryLabel(shopKind));
    }

    @Override
    public final void open() {
        UiNavHelper.navigateTo(ScreenId.GUILD_SHOP);
    }

    @Override
    public final long getEndTime() {
        return -1;
    }

    @Override
    public final Actor createActor(AtlasSkin context) {
        return null;
    }

    @Override
    public final Actor getBadge() {
        return null;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final void showLockedReason() {
    }

    @Override
    public final boolean isHidden() {
        return false;
    }
}
