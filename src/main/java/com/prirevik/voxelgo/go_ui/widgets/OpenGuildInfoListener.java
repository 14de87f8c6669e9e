/*
 * Opens a SegmentAnimation dialog for a shop category. In GuildShopEntry this listener is only
 * attached to the info button of unlocked rows.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.SegmentAnimation;
import com.prirevik.voxelgo.network.messages.ShopCategory;

final class OpenGuildInfoListener extends VisibleClickListener {

    private GuildShopEntry row;
    private ShopTypeList shop;
    private ShopCategory item;

    OpenGuildInfoListener(GuildShopEntry guildShopEntry, ShopTypeList source, ShopCategory item2) {
        this.row = guildShopEntry;
        this.shop = source;
        this.item = item2;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Shop data is read through the row when the click happens, not at construction, so it
        // uses whatever shopData holds at that moment.
        new SegmentAnimation(row.shop.shopData, item).show();
    }
}
