/*
 * Each change event builds and shows a new DebugOptionsWindow, constructed with false; nothing is
 * kept between openings.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.debug.panel.DebugOptionsWindow;

final class OpenDialogListener extends ChangeListener {
    private CombatSimScreen screen;

    OpenDialogListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        DebugOptionsWindow dialog = new DebugOptionsWindow(false);
        dialog.show();
    }
}
