/*
 * Confirms crafting by clearing the dialog's keepOpen flag, hiding the dialog and then running the
 * supplied callback, in that order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CraftConfirmListener extends VisibleClickListener {

    private CraftCostDialog dialog;
    private CraftCallback callback;

    CraftConfirmListener(CraftCostDialog dialog, CraftCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(InputEvent event) {
        this.dialog.keepOpen = false;
        this.dialog.hide();
        // The callback runs only after hide has been called.
        this.callback.onConfirm();
    }
}
