/*
 * Click listener for a cost dialog's cancel button; clicking only hides the dialog, and the
 * callback's onConfirm is never called.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/** Closes the dialog. */
final class CostCancelListener extends VisibleClickListener {

    private CostDialog dialog;

    CostCancelListener(CostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.hide();
    }

}
