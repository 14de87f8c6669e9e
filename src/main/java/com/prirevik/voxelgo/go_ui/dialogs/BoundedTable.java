/*
 * Keeps a content table pinned at the origin at a fixed 100 by 100 dp size, whatever size the
 * parent layout would give it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class BoundedTable extends Table {
    private DungeonChestDialog owner;
    private Table content;

    BoundedTable(DungeonChestDialog owner, Table content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void layout() {
        // The parent layout runs first, so the fixed bounds set next replace whatever size and
        // position it gave the content; the extra layout call then arranges the content's children
        // inside that square.
        super.layout();
        content.setBounds(0.0f, 0.0f, UiIconPaths.scaleDp(100.0f), UiIconPaths.scaleDp(100.0f));
        content.layout();
    }
}
