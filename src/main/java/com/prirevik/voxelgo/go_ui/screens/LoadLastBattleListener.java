/*
 * Load Last Battle listener that restores the lineups, seed and flags saved under the screen's
 * save key in the COMBAT_SIM preferences, the same key written when a battle starts.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class LoadLastBattleListener extends ChangeListener {
    private CombatSimScreen owner;

    LoadLastBattleListener(CombatSimScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.owner.loadPreset(this.owner.getSaveKey());
    }
}
