/*
 * Start Battle button listener. If the game's asset updater is still active, it only shows a popup
 * asking to try again later. Otherwise it calls the screen's battle-start routine, which converts
 * the lineups, saves them and switches to the battle screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ChoicePopup;
import app.SupportUtils;

final class CombatSimStartListener extends ChangeListener {
    private CombatSimScreen owner;

    CombatSimStartListener(CombatSimScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        if (SupportUtils.game.getUpdater().isActive()) {
            new ChoicePopup("Assets Updatings", true).setText("There are still external assets downloading.  Try again in a bit.").setButtonText("Okay... :(").show(true);
        } else {
            this.owner.removeManagedListeners();
        }
    }
}
