/*
 * When its button changes, asks the owning callback's screen to show the combat result and then
 * hides that screen, in that order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CloseLineupListener extends ChangeListener {
    private BattleControlsCallback owner;

    CloseLineupListener(BattleControlsCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        owner.screen.showCombatResult(false, true);
        owner.screen.hide();
    }
}
