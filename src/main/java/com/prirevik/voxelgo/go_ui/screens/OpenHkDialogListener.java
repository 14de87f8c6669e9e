/*
 * Each change event builds and shows a new SpecialOptionsWindow tied to the combat-sim screen, so
 * no window is reused.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenHkDialogListener extends ChangeListener {
    private CombatSimScreen screen;

    OpenHkDialogListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        new SpecialOptionsWindow(this.screen).show();
    }
}
