/*
 * Click handler that builds a new ResourceBarDialog on every click and shows it; the dialog takes
 * no arguments and the handler reads no game state.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceBarDialog;

final class OpenDlDialogListener extends VisibleClickListener {
    private  DebugScreen screen;

    OpenDlDialogListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new ResourceBarDialog().show();
    }
}
