/*
 * Rebuilds a WarChooseTeamsScreen on any change event; the screen passes one shared instance to
 * every WarTeamPanel it creates.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RefreshListener extends ChangeListener {

    private WarChooseTeamsScreen screen;

    RefreshListener(WarChooseTeamsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        this.screen.refreshContent();
    }
}
