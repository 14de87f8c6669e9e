/*
 * Recycler adapter that lays out slot entries as rows of a fixed column count, one row per
 * recycled Table view. Entries are copied and sorted once in the constructor. bindView creates an
 * ItemSlot for each entry, attaches a click listener and highlights the entry whose expiry equals
 * the subclass's selected id. It stores that cell in selectedCell, which GearCellClickListener
 * later updates.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class PagedGearGrid extends RecyclerAdapter {
    
    private int columns = 5;
    
    private List<SlotEntryView> items;
    private AtlasSkin context;

    /**
     * Package-private and shared with GearCellClickListener, which replaces it after each
     * selection change.
     */
    ItemSlot selectedCell = null;
    
    public PagedGearGrid(AtlasSkin context, Collection<SlotEntryView> values, int columns) {
        this.items = new ArrayList<SlotEntryView>(values);
        this.columns = columns;
        this.context = context;

        Collections.sort(items, UnitSortOrders.byEntryValue);
    }

    @Override
    public final int getItemCount() {
        // Ceiling division gives the number of rows: 12 items in 5 columns is 2 + 1 = 3 rows, and
        // no items gives 0. A column count of 0 throws ArithmeticException.
        int count = items.size() / columns;
        int mod = items.size() % columns;   
        if (mod != 0) {
            count += 1;
        }
        return count;
    }

    @Override
    public final int getItemSpacing() {
        return (int)UiIconPaths.scaleDp( 10);
    }

    @Override
    public final WidgetGroup createView(int index, WidgetGroup view) {
        if (view == null) {
            view = new Table();
        }
        return view;
    }

    @Override
    public final void updateView(int index, WidgetGroup contentView) {
        float pad = UiIconPaths.scaleDp( 10);
        float totalInnerWidth = contentView.getWidth() - 2 * pad;
        // Sizes an empty placeholder row before binding; horizontal spacing is not subtracted
        // here.
        float cellSize =  totalInnerWidth / columns;

        contentView.clearChildren();
        contentView.clearChildren();
        ((Table) contentView).add().height(cellSize);
    }

    @Override
    public final void bindView(int index, WidgetGroup contentView) {
        contentView.clearChildren();
        ((Table) contentView).padTop(index == 0 ? UiIconPaths.scaleDp( 10) : 0);
        // Index of the row's first item; row 2 with 5 columns binds items 10 to 14.
        int bindIndex = index * columns;
        
        float pad = UiIconPaths.scaleDp( 10);
        float totalInnerWidth = contentView.getWidth() - 2 * pad;
        
        float horzSpacing = UiIconPaths.scaleDp(10);
        // Spacing between cells is taken out before dividing. An inner width of 300 with spacing
        // 10 and 5 columns gives (300 - 40) / 5 = 52.
        float cellSize = ((totalInnerWidth - (columns - 1) * horzSpacing)/ columns);
        
        Table grid = (Table) contentView;
        
        for (int i = bindIndex; i < Math.min(items.size(), columns + bindIndex); i++) {
            final SlotEntry item = items.get(i);
            final ItemSlot cell = new ItemSlot(context);
            cell.setValue(item);
            long selectedId = getSelectedId();
            
            // A selected id of -1 makes this entry's expiry the selection and reports it through
            // onItemBound. The id is read again for every entry, so this repeats for each one
            // unless onItemBound changes what getSelectedId returns.
            if (selectedId == -1) {
                selectedId = item.getExpiry();
                onItemBound(item);
            }

            // Selection is matched by the entry's expiry value.
            if (selectedId == item.getExpiry()) {
                cell.setHighlightVisible(true);
                selectedCell = cell;
            }

            cell.addListener(new GearCellClickListener(this, item, cell));
            grid.add(cell).size(cellSize).space(horzSpacing);
        }
        
        // A short last row gets an expanding empty cell spanning the missing columns; 12 items in
        // 5 columns leaves 2 cells and a filler with colspan 3.
        if (grid.getChildren().size < columns) {
            grid.add().expandX().colspan(columns - items.size() % columns);
        }
    }

    /**
     * Called on a click with the new entry, its cell and the previously selected cell, which may
     * be null.
     */
    public abstract void onSelectionChanged(SlotEntry item, ItemSlot cell, ItemSlot oldCell);
    public abstract long getSelectedId();
    public abstract void onItemBound(SlotEntry item);
}
