/*
 * Table that, after each layout pass, places its owner's torch effect at a fixed fraction of the
 * table's size.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.mainscreen.NodeWidget;

public final class LayoutTable extends Table {
    private NodeWidget owner;

    public LayoutTable(NodeWidget locationNode) {
        this.owner = locationNode;
    }

    @Override
    public final void layout() {
        super.layout();
        // The zero-size bounds mark a point. A 200 by 100 table puts it at (94, 83).
        this.owner.torchEffect.setBounds(this.getWidth() * 0.47F, this.getHeight() * 0.83F, 0.0F, 0.0F);
        // This marks the table for another layout, so the next pass repeats the placement.
        this.invalidate();
    }
}
