/*
 * Opens a fresh buff dialog for the war sim screen each time its button changes; no dialog is kept
 * between openings.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class WarBuffsListener extends ChangeListener {
    private WarSimScreen screen;

    WarBuffsListener(WarSimScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new WarBuffsDialog(screen).show();
    }
}
