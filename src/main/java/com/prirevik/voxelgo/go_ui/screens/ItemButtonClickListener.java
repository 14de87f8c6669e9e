/*
 * Handles a tap on one grid slot by playing a button sound and selecting the slot's kind with the
 * screen's current quantity.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class ItemButtonClickListener extends VisibleClickListener {
    private ItemButtonPool pool;
    private ItemSlot2 itemView;

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        // The quantity survives only if the tapped kind is already selected; tapping another kind
        // makes selectItem reset it to 1.
        this.pool.owner.selectItem((LootItemKind) this.itemView.getValue(), this.pool.owner.selectedQuantity);
    }

    ItemButtonClickListener(ItemButtonPool itemButtonPool, ItemSlot2 itemSlot) {
        this.pool = itemButtonPool;
        this.itemView = itemSlot;
    }
}
