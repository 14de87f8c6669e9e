/*
 * On a change event from its widget, shows a new GuildCheckInScreen through the summary screen's
 * uiManager; the event and actor are ignored.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenMembersListener extends ChangeListener {

    private GuildSummaryScreen screen;

    OpenMembersListener(GuildSummaryScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.screen.uiManager.showScreen(new GuildCheckInScreen());
    }
}
