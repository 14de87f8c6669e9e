/*
 * Click handler attached to every pooled grid slot. It plays a button sound and selects in the tab
 * whichever item the slot holds at the moment of the click.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ItemSlotClickListener extends VisibleClickListener {
    private ItemSlotPool pool;
    private ItemSlot2 itemSlot;
    ItemSlotClickListener(ItemSlotPool pool, ItemSlot2 itemSlot) {
        this.pool = pool;
        this.itemSlot = itemSlot;
    }
    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().play(Sounds.ui_no_background_button);
        // The value is read at click time because the pool rebinds slots to different items, so
        // the item held when the slot was created may no longer apply.
        LootItemKind item = this.itemSlot.getValue();
        this.pool.tab.selectItem(item);
    }
}
