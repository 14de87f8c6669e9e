/*
 * Removes one stat entry from the statValues of the StatModDialog's screen, then rebuilds the
 * dialog's rows so the list shows the removal.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class RemoveItemListener extends VisibleClickListener {
    private StatModDialog screen;
    private ItemStat item;

    RemoveItemListener(StatModDialog screen, ItemStat item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final void onClick(InputEvent event) {
        screen.screen.statValues.remove(item, 0.0F);
        screen.refreshRows();
    }
}
