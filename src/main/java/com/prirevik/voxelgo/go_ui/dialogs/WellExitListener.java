/*
 * Click listener for the exit button shown beside the drink button; a click only hides the owning
 * window.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class WellExitListener extends VisibleClickListener {
    private WellWindow owner;

    WellExitListener(WellWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.hide();
    }
}
