/*
 * Click listener for an item grant dialog's confirm button: it hides the dialog and then calls the
 * callback's onConfirm, so the callback's follow-up work happens after hiding.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/** Closes the dialog and notifies the callback. */
final class ItemGrantConfirmListener extends VisibleClickListener {

    private ItemGrantDialog dialog;
    private ItemGrantCallback callback;

    ItemGrantConfirmListener(ItemGrantDialog dialog, ItemGrantCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.hide();
        callback.onConfirm();
    }

}
