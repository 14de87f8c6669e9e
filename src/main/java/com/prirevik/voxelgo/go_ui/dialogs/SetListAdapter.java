/*
 * Feeds SetSelectionList's recycler with CheckCells over every item of the list, as this adapter
 * does no filtering, reusing a view when one is handed in. Each bind routes through the list's
 * updateCell with the item's current membership in the selected set, so a subclass can restyle
 * cells.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

final class SetListAdapter extends RecyclerAdapter {
  private SetSelectionList owner;
  
  SetListAdapter(SetSelectionList owner) {
    this.owner = owner;
  }
  
  private final int padding = (int)UiIconPaths.scaleDp(5.0F);
  
  @Override
  public final int getItemSpacing() {
    return this.padding;
  }
  
  @Override
  public final int getItemCount() {
    return this.owner.items.size();
  }
  
  @Override
  public final WidgetGroup createView(int index, WidgetGroup view) {
    if (view == null) {
      view = new CheckCell(owner);
    }
    
    return view;
  }
  
  @Override
  public final void bindView(int index, WidgetGroup view) {
    if (view instanceof CheckCell) {
      CheckCell cell = (CheckCell)view;
      Object item = this.owner.items.get(index);
      this.owner.updateCell(cell, item, this.owner.selected.contains(item));
    }
  }
}
