/*
 * Click handler for the polish dialog's cancel button; it only closes the dialog, sending no
 * request and not calling onConfirm.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class GearPolishCloseListener extends VisibleClickListener {
    private GearPolishDialog dialog;

    GearPolishCloseListener(GearPolishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.close();
    }
}
