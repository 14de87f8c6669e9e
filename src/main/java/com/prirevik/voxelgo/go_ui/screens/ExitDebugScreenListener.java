/*
 * Button listener whose onClick calls DebugFloorsWindow.access$3400 on the window given to its
 * constructor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ExitDebugScreenListener extends VisibleClickListener {

    private DebugFloorsWindow screen;

    ExitDebugScreenListener(DebugFloorsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent voidEvent) {
        // The input event is ignored; only the stored window is passed on.
        DebugFloorsWindow.access$3400(this.screen);
    }
}
