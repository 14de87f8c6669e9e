/*
 * Each change event builds a new FileOperationsDialog for the screen, so its name field starts
 * empty every time it is shown.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenFileOperationsListener extends ChangeListener {
    private CombatSimScreen screen;

    OpenFileOperationsListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        FileOperationsDialog dialog = new FileOperationsDialog(this.screen);
        dialog.show();
    }
}
