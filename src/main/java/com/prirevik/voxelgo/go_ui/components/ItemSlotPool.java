/*
 * Object pool that builds the grid's item slots for the donate tab, giving each a click listener
 * once at creation and clearing its highlight whenever it is returned for reuse.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class ItemSlotPool extends Pool {
    final GuildShopDonateTab tab;
    private AtlasSkin skin;
    ItemSlotPool(GuildShopDonateTab tab, AtlasSkin skin) {
        this.tab = tab;
        this.skin = skin;
    }
    protected Object newObject() {
        ItemSlot2 icon = new ItemSlot2(this.skin);
        ItemSlotClickListener listener = new ItemSlotClickListener(this, icon);
        // The listener is added only here, so a reused slot keeps its single listener instead of
        // gaining another.
        icon.addListener(listener);
        return icon;
    }
    protected void reset(Object object) {
        ItemSlot2 icon = (ItemSlot2)object;
        super.reset(icon);
        // Clearing the highlight stops a recycled slot from showing a stale selection when it is
        // bound to another item.
        icon.updateHighlight(false);
    }
}
