/*
 * Tap handler for cells of the owned grid; passes the cell's item to the panel's listener, then
 * hides the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.network.messages.ItemType;

final class ListCellClickListener extends VisibleClickListener {
    private GearPickerPanel panel;
    private BounceStack cell;

    ListCellClickListener(GearPickerPanel panel, BounceStack cell) {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The null check on the user object makes a tap on the empty entry close the dialog
        // without reporting any selection.
        if (this.panel.listener != null && this.cell.getUserObject() != null) {
            this.panel.listener.onSelect((ItemType) this.cell.getUserObject());
        }

        this.panel.hide();
    }
}
