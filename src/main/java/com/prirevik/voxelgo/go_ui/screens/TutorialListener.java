/*
 * Fires a tutorial button-pressed event for the given actor on each click.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class TutorialListener extends VisibleClickListener {
    
    /** The screen we're in */
    private SettingsScreen screen;
    /** The actor to register as clicked */
    private Actor actor;
    
    TutorialListener(SettingsScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public void onClick(InputEvent event) {
        // It reports the stored actor rather than the event target, so a click on the row's label
        // still counts as a press of the whole row.
        TutorialEvent.fireButtonPressed(this.actor);
    }
}
