/*
 * Click listener that closes the DungeonInfoDialog it was built with; that dialog attaches it to
 * its cancel button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseDialogListener extends VisibleClickListener {
    private DungeonInfoDialog dialog;

    CloseDialogListener(DungeonInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        dialog.close();
    }

}
