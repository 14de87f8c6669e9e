package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

/**
 * Click handler for the promote dialog's OK button. It passes the click straight to hide() on
 * the screen.
 */
final class PromoteCloseListener extends VisibleClickListener {
    private ArenaPromoteScreen screen;
    PromoteCloseListener(ArenaPromoteScreen screen) {
        super();
        this.screen = screen;
    }

    @Override public void onClick(InputEvent inputEvent) {
        this.screen.hide();
    }
}
