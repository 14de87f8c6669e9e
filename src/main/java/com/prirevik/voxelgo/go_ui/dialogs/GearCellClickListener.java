/*
 * Handles a tap on a cell of the gear grid by passing the item stored as the cell's user object to
 * the panel's selection listener, then hiding the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.network.messages.ItemType;

final class GearCellClickListener extends VisibleClickListener {
    private GearPickerPanel panel;
    private BounceStack cell;

    GearCellClickListener(GearPickerPanel panel, BounceStack cell) {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The panel's listener may be null; the panel is hidden either way, so a tap dismisses the
        // picker even when nobody receives the choice.
        if (this.panel.listener != null) {
            this.panel.listener.onSelect((ItemType) this.cell.getUserObject());
        }

        this.panel.hide();
    }
}
