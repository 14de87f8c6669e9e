/*
 * Takes a category picked from the SHOP pager's navigation, writes it into the screen's
 * selectedCategory and refreshes, so pager and dropdown are rebuilt for it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.TypeSelectListener;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class CategorySelectListener implements TypeSelectListener {
    private GuildShopScreen screen;

    CategorySelectListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTypeSelected(ShopCategory category) {
        this.screen.selectedCategory = category;
        this.screen.refresh();
    }
}
