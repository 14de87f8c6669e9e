/*
 * Removes every listed item from the shared selected set, keeping any selected entries absent from
 * the list, then calls layoutItems on the list view to redraw the cells.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DeselectAllListener extends ChangeListener {
    private SetSelectionList owner;

    DeselectAllListener(SetSelectionList owner) {
      this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
      owner.selected.removeAll(owner.items);
      owner.listView.layoutItems();
    }
}
