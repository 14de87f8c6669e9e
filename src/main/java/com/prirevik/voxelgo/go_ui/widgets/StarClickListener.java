/*
 * Click listener on a UnitInfoRow's ascension star that passes the row's unit to the row's
 * selection callback.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class StarClickListener extends VisibleClickListener {
    private UnitInfoRow owner;

    StarClickListener(UnitInfoRow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A row built without a callback ignores clicks.
        if (owner.callback != null) {
            owner.callback.onSelect(owner.unit);
        }
    }
}
