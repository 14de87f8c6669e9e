package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Debug button that hands the click to DebugScreen.promptMinutes for this screen.
 */
final class ResetClickListener extends VisibleClickListener {
    private DebugScreen screen;

    ResetClickListener(DebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        DebugScreen.promptMinutes(this.screen);
    }
}
