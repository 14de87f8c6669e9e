/*
 * Plays a button sound, then selects the tapped grid button's item on the panel. The panel is
 * reached through the pool that created the button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class ItemButtonClickListener extends VisibleClickListener {
    private ItemButtonPool owner;
    private ItemSlot2 button;


    ItemButtonClickListener(ItemButtonPool owner, ItemSlot2 button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(InputEvent event) {
        SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
        owner.owner.selectItem((LootItemKind) button.getValue());
    }
}
