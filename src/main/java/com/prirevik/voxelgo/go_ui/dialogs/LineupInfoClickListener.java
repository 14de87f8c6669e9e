/*
 * On click, asks the team screen to try starting the fight. Only when tryFight returns true does
 * it fire the tutorial button-pressed event for the actor that owns this listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class LineupInfoClickListener extends VisibleClickListener {
    private TeamSelectScreen screen;

    LineupInfoClickListener(TeamSelectScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
    public final void onClick(InputEvent event) {
        if (this.screen.tryFight()) {
            TutorialEvent.fireButtonPressed(event.getListenerActor());
        }
    }
}
