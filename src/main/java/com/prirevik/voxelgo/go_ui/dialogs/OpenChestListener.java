/*
 * Forwards a click on the dialog's open button to DungeonChestDialog.openChest, which stops the
 * chest animations and then rolls and shows the rewards.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Opens the chest when the button is clicked.
 */
final class OpenChestListener extends VisibleClickListener {
    private DungeonChestDialog dialog;

    OpenChestListener(DungeonChestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.dialog.openChest();
    }
}
