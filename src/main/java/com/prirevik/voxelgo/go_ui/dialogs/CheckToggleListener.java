/*
 * Toggles the clicked cell's item in the selected set reached through the cell's list, then sets
 * the button's checked state from that set, so after a click the drawn check matches membership.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CheckToggleListener extends ClickListener {
  private CheckCell cell;
  private SetSelectionList owner;
  
  CheckToggleListener(CheckCell cell, SetSelectionList owner) {
    this.cell = cell;
    this.owner = owner;
  }
  
  @Override
  public final void clicked(InputEvent inputEvent, float x, float y) {
    if (cell.owner.selected.contains(cell.item)) {
      cell.owner.selected.remove(cell.item);
    } else {
      cell.owner.selected.add(cell.item);
    }
    cell.setChecked(cell.owner.selected.contains(cell.item));
  }
}
