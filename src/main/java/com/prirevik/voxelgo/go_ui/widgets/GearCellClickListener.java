/*
 * Handles a click on a grid cell by giving the grid the clicked entry, the clicked cell and the
 * previously selected cell. Only then does it store the clicked cell as selected, so
 * onSelectionChanged still receives the old cell.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GearCellClickListener extends VisibleClickListener {
    private PagedGearGrid grid;
    private SlotEntry item;
    private ItemSlot cell;
    
    GearCellClickListener(PagedGearGrid grid, SlotEntry item, ItemSlot cell) {
        this.grid = grid;
        this.item = item;
        this.cell = cell;

    }

    @Override
    public void onClick(InputEvent event) {
        grid.onSelectionChanged(item, cell, grid.selectedCell);
        grid.selectedCell = cell;
    }
}
