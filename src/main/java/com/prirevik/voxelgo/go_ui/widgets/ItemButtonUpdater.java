/*
 * Binds a grid button to its item by setting the count it shows to the user's current stock of
 * that item; the panel's selection and details are left alone.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class ItemButtonUpdater implements WidgetBinder {
    private GuildShopDonatePanel owner;

    ItemButtonUpdater(GuildShopDonatePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void bind(Object item, Object widget) {
        LootItemKind itemc = (LootItemKind) item;
        ItemSlot2 slot = (ItemSlot2) widget;
        slot.setCount(SupportUtils.game.getUser().getItemCount(itemc));
    }
}
