/*
 * Creates and recycles the ItemSlot2 buttons for the panel's item grid. Each new button gets one
 * click listener for its whole life, and reset removes the highlight so a reused button never
 * starts out looking selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class ItemButtonPool extends Pool<ItemSlot2> {
    final GuildShopDonatePanel owner;
    private AtlasSkin context;

    ItemButtonPool(GuildShopDonatePanel owner, AtlasSkin ctx) {
        this.owner = owner;
        context = ctx;
    }

    @Override
    protected final void reset(ItemSlot2 obj) {
        super.reset(obj);
        obj.updateHighlight(false);
    }

    @Override
    protected final ItemSlot2 newObject() {
        ItemSlot2 result = new ItemSlot2(context);
        result.addListener(new ItemButtonClickListener(this, result));
        return result;
    }
}
