package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Closes a victory or rewards dialog. For DungeonVictoryDialog this is its only way to close,
 * since tapping the background, the back button and the close button are all disabled.
 */
final class ContinueClickListener extends VisibleClickListener {

    private BaseDialog dialog;

    ContinueClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
            dialog.close();
    }
}
