/*
 * On a change event from its widget, shows a new JobBoardScreen through the guild summary screen's
 * uiManager, ignoring the event and actor.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenScreenListener extends ChangeListener {

    private GuildSummaryScreen screen;

    OpenScreenListener(GuildSummaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.uiManager.showScreen(new JobBoardScreen());
    }
}
