/*
 * Click handler that builds and shows a new GradientTestPanel on every click, with no arguments
 * and no game state read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GradientTestPanel;

final class OpenTjDialogListener extends VisibleClickListener {
    private  DebugScreen screen;

    OpenTjDialogListener(DebugScreen debugScreen) {
        this.screen = debugScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new GradientTestPanel().show();
    }
}
