/*
 * Click listener for a debug button: every click builds a fresh DebugFloorsWindow and shows it,
 * with no state carried from one click to the next.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.screens.DebugScreen.DebugFloorsWindow;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DebugFloorsListener extends VisibleClickListener {
    private DebugScreen screen;

    DebugFloorsListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        new DebugFloorsWindow().show();
    }
}
