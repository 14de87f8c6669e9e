package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Preferred width is 1.25 times the table's width, e.g. 200 becomes 250.
 */
final class ScaledTableCell extends WrappedTextButton {
    /**
     * The table of the cell under construction: TextButton's constructor sizes the button by
     * getPrefWidth before this.table is set.
     */
    private static Table building;
    private Table table;

    ScaledTableCell(CharSequence text, TextButtonStyleEx style, Table table) {
        super(hold(text, table), style);
        building = null;
        this.table = table;
    }

    private static CharSequence hold(CharSequence text, Table table) {
        building = table;
        return text;
    }

    private Table table() {
        return this.table != null ? this.table : building;
    }

    @Override
    public final float getPrefWidth() {
        return this.table().getPrefWidth() * 1.25f;
    }
}
