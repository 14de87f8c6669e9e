/*
 * Click listener for the guild rename dialog's Cancel button: each click hides the
 * GuildRenamePanel it was built with and changes nothing else.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Calls hide() on the panel when Cancel is clicked.
 */
final class ClosePanelListener extends VisibleClickListener {

    private GuildRenamePanel panel;

    ClosePanelListener(GuildRenamePanel p) {
        super();
        this.panel = p;
    }

    @Override
    public final void onClick(InputEvent event) {
        panel.hide();
    }
}
