package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Preferred width is 1.25 times the table's width, e.g. 200 becomes 250.
 */
final class ScaledTableCell extends WrappedTextButton {
    private Table table;

    ScaledTableCell(CharSequence text, TextButtonStyleEx style, Table table) {
        super(text, style);
        this.table = table;
    }

    @Override
    public final float getPrefWidth() {
        return this.table.getPrefWidth() * 1.25f;
    }
}
