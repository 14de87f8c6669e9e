/*
 * Click listener that asks the hero chooser whether a battle can start and, only when it can,
 * fires a tutorial button-pressed event for the actor that owns this listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ActorTouchListener extends VisibleClickListener {
    private HeroChooser screen;

    ActorTouchListener(HeroChooser chooser) {
        this.screen = chooser;
    }

    @Override
    public final void onClick(InputEvent event) {
        if(this.screen.canStartBattle()) {
            TutorialEvent.fireButtonPressed(event.getListenerActor());
        }
    }
}
