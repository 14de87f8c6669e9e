package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Adds every listed item to the selected set, then relayouts so cells rebind as checked.
 */
final class SelectAllListener extends ChangeListener {
  private SetSelectionList owner;

  SelectAllListener(SetSelectionList owner) {
    this.owner = owner;
  }

  @Override
  public final void changed(ChangeEvent changeEvent, Actor actor) {
    owner.selected.addAll(owner.items);
    owner.listView.layoutItems();
  }
}
