/*
 * Supplies the grid's reusable item slots: each new slot gets the screen's skin and one click
 * listener, and reset clears the highlight so a recycled slot never appears selected.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;

final class ItemButtonPool extends Pool {
    final ItemsScreen owner;

    @Override
    protected final void reset(Object a0) {
        ItemSlot2 itemSlot = (ItemSlot2) a0;
        super.reset(itemSlot);
        itemSlot.updateHighlight(false);
    }

    @Override
    protected final Object newObject() {
        ItemSlot2 itemView = new ItemSlot2(owner.skin);
        itemView.addListener(new ItemButtonClickListener(this, itemView));
        return itemView;
    }

    ItemButtonPool(ItemsScreen screen) {
        this.owner = screen;
    }
}
