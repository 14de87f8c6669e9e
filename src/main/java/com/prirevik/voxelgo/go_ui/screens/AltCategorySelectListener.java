/*
 * Handles a category picked from the PANEL view's navigation buttons: stores it as the screen's
 * selected category, then rebuilds the screen around it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.TypeSelectListener;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class AltCategorySelectListener implements TypeSelectListener {
    private GuildShopScreen screen;

    AltCategorySelectListener(GuildShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onTypeSelected(ShopCategory category) {
        this.screen.selectedCategory = category;
        this.screen.refresh();
    }
}
