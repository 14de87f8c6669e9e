/*
 * Turns a click on a PillCell into a SelectionEvent built from the pill's index and item as last
 * bound, hands it to the list's selectionListener, then plays a "ui_pill_button" sound variant.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PillClickListener extends ClickListener {
  private PillCell pill;
  private FilterableList owner;

  PillClickListener(PillCell pill, FilterableList owner) {
    this.pill = pill;
    this.owner = owner;
  }

  @Override
  public final void clicked(InputEvent inputEvent, float x, float y) {
    SelectionEvent selection = new SelectionEvent(pill.index, pill.item, this.pill, pill.owner);
    pill.owner.selectionListener.onSelected(selection);
    SupportUtils.game.getSoundManager().playRandomVariant("ui_pill_button");
  }
}
