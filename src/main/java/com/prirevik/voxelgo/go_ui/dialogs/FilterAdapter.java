/*
 * Feeds FilterableList's recycler with PillCells, counting and indexing the list's current,
 * filtered items and checking each cell whose item is in the selected list given at construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

import java.util.List;

final class FilterAdapter extends RecyclerAdapter {
  private FilterableList owner;
  private List items;

  FilterAdapter(FilterableList owner, List items) {
    this.owner = owner;
    this.items = items;
  }

  private final int padding = (int)UiIconPaths.scaleDp(5.0F);

  @Override
  public final int getItemSpacing() {
    return padding;
  }

  @Override
  public final int getItemCount() {
    return owner.items.size();
  }

  @Override
  public final WidgetGroup createView(int index, WidgetGroup view) {
    if (view == null) {
      view = new PillCell(owner);
    }

    return view;
  }

  @Override
  public final void bindView(int index, WidgetGroup view) {
    // updateCell runs first, then setItem and setChecked run again, so an override of updateCell
    // cannot leave a different item or check on the cell.
    if (view instanceof PillCell) {
      PillCell cell = (PillCell)view;
      Object item = owner.items.get(index);
      owner.updateCell(cell, index, item, items.contains(item));
      cell.setItem(index, item);
      if (items.contains(item)) {
        cell.setChecked(true);
      } else {
        cell.setChecked(false);
      }

    }
  }
}
