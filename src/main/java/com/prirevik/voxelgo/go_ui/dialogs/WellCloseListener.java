/*
 * Click listener for the close button shown once the well is activated; a click only hides the
 * owning window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WellCloseListener extends VisibleClickListener {
    private WellWindow owner;

    WellCloseListener(WellWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.hide();
    }
}
