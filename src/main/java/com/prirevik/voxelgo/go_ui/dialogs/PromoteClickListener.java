package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * The confirm button's listener; it calls hide() on the promote dialog.
 */
final class PromoteClickListener extends VisibleClickListener {
    private ArenaPromoteDialog dialog;

    PromoteClickListener(ArenaPromoteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(InputEvent event) {
        dialog.hide();
    }
    
}
