/*
 * Click listener for a cost dialog's confirm button: it hides the dialog first, then calls the
 * callback's onConfirm, so the callback runs after hiding.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/** Closes the dialog and notifies the callback. */
final class CostConfirmListener extends VisibleClickListener {

    private CostDialog dialog;
    private CostCallback callback;

    CostConfirmListener(CostDialog dialog, CostCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.hide();
        callback.onConfirm();
    }

}
