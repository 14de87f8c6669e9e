package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table to display dynamic number of Widget objects. Dynamically fills the rows of the table based off available
 * items
 *
 * @param <T> - The type of widget to display
 */
public final class WidgetPoolTable<S,T extends ValueWidget<S>> extends Table {
    /**
     * Widgets are borrowed from this pool and returned on every setItems call.
     */
    private Pool<T> pool;
    /**
     * Keyed by item, so duplicate items in one list share a key and only the last widget stays
     * reachable, while every widget is still added to the table.
     */
    private Map<S,T> widgetsByItem;
    private WidgetBinder<S,T> binder;
    private int columns = 4;


    public WidgetPoolTable(Pool<T> pool, int columns, WidgetBinder<S,T> binder) {
        this.pool = pool;
        widgetsByItem = new HashMap<>();
        this.columns = columns;
        this.binder = binder;
    }

    public final T getWidget(S item) { return widgetsByItem.get(item); }

    /**
     * Set the items to be displayed in this panel
     * Re-sets the contents in this table and will delete all items that are not in the new list
     */
    public final void setItems(List<S> itemList) {

        // Clear list and put widgets back in the pool
        for (T widget : widgetsByItem.values()) {
            pool.free(widget);
        }
        widgetsByItem.clear();
        clearChildren();

        for (S item: itemList) {
            T widget = pool.obtain();
            widgetsByItem.put(item, widget);
            widget.setValue(item);

            if (this.binder != null)
                this.binder.bind(item, widget);

            this.add(widget);
            // Starts a new row after every full set of columns; with 4 columns, rows break after
            // the 4th, 8th and so on.
            if (getChildren().size % this.columns == 0) { this.row(); }
        }

        // Make any extra space in the table be padded out on the bottom
        int remaining = (this.columns - (getChildren().size % this.columns)) % this.columns;
        for (int i = 0; i < remaining; ++i) {
            this.add();
        }
        this.row();
        // A final expanding cell pushes content to the top and leaves fixed space at the bottom.
        this.add().expandY().height(UiIconPaths.dpMinus2Point5 + UiIconPaths.dp30);

    }

}
