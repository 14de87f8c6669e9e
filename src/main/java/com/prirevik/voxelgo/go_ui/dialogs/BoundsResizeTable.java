/*
 * A table that lays out as usual and then pins a wrapped table at its origin as a fixed square, 90
 * by 90 after UiIconPaths.scaleDp.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class BoundsResizeTable extends Table {
    private DungeonChestWindow owner;
    private Table table;

    BoundsResizeTable(DungeonChestWindow owner, Table table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public final void layout() {
        super.layout();
        this.table.setBounds(0.0f, 0.0f, UiIconPaths.scaleDp(90.0f), UiIconPaths.scaleDp(90.0f));
        // Laid out again after setBounds so its children match the new size.
        this.table.layout();
    }
}
