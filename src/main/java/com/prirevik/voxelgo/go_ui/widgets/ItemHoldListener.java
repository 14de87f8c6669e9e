/*
 * Click listener that ItemCell attaches to locked rows; on click it asks the shop item to show why
 * it is locked.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.game.data.item.ShopItem;

final class ItemHoldListener extends VisibleClickListener {

    private ItemCell cell;
    private ShopItem item;
    
    ItemHoldListener(ItemCell cell, ShopItem item) {
        this.cell = cell;
        this.item = item;
    }

    @Override
    public void onClick(InputEvent event) {
        item.showLockedReason();
    }
}
