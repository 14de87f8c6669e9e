/*
 * Accepts change events and does nothing with them. It only stores the owning debug screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EmptyListener extends ChangeListener {
    private DebugScreen screen;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
    }

    EmptyListener (DebugScreen screen) {
        this.screen = screen;
    }
}
