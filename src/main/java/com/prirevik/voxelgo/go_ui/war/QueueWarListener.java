/*
 * Moves to team selection: on a change event it shows a new WarChooseTeamsScreen built from the
 * parent row's screen game state and war side.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class QueueWarListener extends ChangeListener {
    private WarTeamRow parent;
    private WarFortifyScreen screen;

    QueueWarListener(WarTeamRow parent, WarFortifyScreen screen) {
        this.parent = parent;
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Both values are read through the row when the event fires.
        SupportUtils.game.getScreenManager().showScreen(new WarChooseTeamsScreen(this.parent.screen.gameState, this.parent.screen.warSide));
    }
}
