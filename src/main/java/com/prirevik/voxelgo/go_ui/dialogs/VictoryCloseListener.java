/*
 * Listener for the victory dialog's OK button; it only hides the dialog and does nothing else with
 * the click event.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class VictoryCloseListener extends VisibleClickListener {

    private VictoryDialog owner;

    VictoryCloseListener(VictoryDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.owner.hide();
    }
}
