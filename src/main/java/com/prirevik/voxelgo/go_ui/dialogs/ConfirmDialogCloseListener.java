/*
 * Click handler that closes the ConfirmDialog passed to its constructor; that dialog must be
 * non-null when a click arrives.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ConfirmDialogCloseListener extends VisibleClickListener {
    private ConfirmDialog dialog;

    ConfirmDialogCloseListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.close();
    }
}
