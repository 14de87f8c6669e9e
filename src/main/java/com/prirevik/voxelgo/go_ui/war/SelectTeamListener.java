/*
 * Change listener attached to each FortifyPillButton; on every change event it plays the sound
 * whose id is the key given to the constructor, such as "ui_pill_button" from the fortify screen.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import app.SupportUtils;

final class SelectTeamListener extends ChangeListener {

    private WarFortifyScreen screen;
    private String teamId;
    private FortifyPillButton pill;

    SelectTeamListener(FortifyPillButton pill, WarFortifyScreen screen, String teamId) {
        this.pill = pill;
        this.screen = screen;
        this.teamId = teamId;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SupportUtils.game.getSoundManager().play(this.teamId);
    }
}
