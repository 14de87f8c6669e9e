package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets a table cell drop out of its table's layout and come back. An ignored cell reserves no
 * space: its sizes, padding and spacing are zero and it takes no share of the expanded space.
 * When the cell is no longer ignored, the values it had before are restored.
 */
public final class IgnoredCells {

    /**
     * The layout values of each ignored cell, as they stood when it was ignored. Cells are keyed
     * by identity and dropped once their table lets go of them.
     */
    private static final Map<Cell<?>, Object[]> saved = new WeakHashMap<Cell<?>, Object[]>();

    private IgnoredCells() {
    }

    public static void ignore(Cell<?> cell) {
        ignore(cell, true);
    }

    public static void ignore(Cell<?> cell, boolean ignore) {
        if (ignore) {
            // Ignoring twice keeps the values saved the first time.
            if (saved.containsKey(cell)) {
                return;
            }
            saved.put(cell, new Object[] {cell.getMinWidthValue(), cell.getMinHeightValue(),
                    cell.getPrefWidthValue(), cell.getPrefHeightValue(), cell.getMaxWidthValue(),
                    cell.getMaxHeightValue(), cell.getPadTopValue(), cell.getPadLeftValue(),
                    cell.getPadBottomValue(), cell.getPadRightValue(), cell.getSpaceTopValue(),
                    cell.getSpaceLeftValue(), cell.getSpaceBottomValue(), cell.getSpaceRightValue(),
                    cell.getExpandX(), cell.getExpandY()});
            cell.size(Value.zero);
            cell.pad(Value.zero);
            cell.space(Value.zero);
            cell.expand(0, 0);
        } else {
            Object[] values = saved.remove(cell);
            if (values == null) {
                return;
            }
            cell.minWidth((Value) values[0]);
            cell.minHeight((Value) values[1]);
            cell.prefWidth((Value) values[2]);
            cell.prefHeight((Value) values[3]);
            cell.maxWidth((Value) values[4]);
            cell.maxHeight((Value) values[5]);
            cell.pad((Value) values[6], (Value) values[7], (Value) values[8], (Value) values[9]);
            cell.space((Value) values[10], (Value) values[11], (Value) values[12], (Value) values[13]);
            cell.expand((Integer) values[14], (Integer) values[15]);
        }
        Table table = cell.getTable();
        if (table != null) {
            table.invalidate();
        }
    }
}
