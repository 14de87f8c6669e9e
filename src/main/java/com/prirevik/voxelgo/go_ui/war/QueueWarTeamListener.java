/*
 * A change event shows a new WarChooseTeamsScreen for the parent row's screen game state and war
 * side, just as for an empty lineup; WarTeamRow attaches this listener to rows whose lineup
 * already has heroes.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class QueueWarTeamListener extends ChangeListener {
    private WarTeamRow parent;
    private WarFortifyScreen screen;

    QueueWarTeamListener(WarTeamRow parent, WarFortifyScreen screen) {
        this.parent = parent;
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getScreenManager().showScreen(new WarChooseTeamsScreen(this.parent.screen.gameState, this.parent.screen.warSide));
    }
}
