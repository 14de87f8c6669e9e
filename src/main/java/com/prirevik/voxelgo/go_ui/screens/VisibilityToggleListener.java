/*
 * Toggles the screen's controls by reading the toolbar's current visibility and passing the
 * opposite to setControlsVisible, so the toolbar's state decides both directions.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class VisibilityToggleListener extends ChangeListener {
    private CombatSimScreen screen;

    VisibilityToggleListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.setControlsVisible(!this.screen.toolbar.isVisible());
    }
}
