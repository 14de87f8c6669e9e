/*
 * Rerolls every lineup on the combat-sim screen at the maximum team level and the default currency
 * rarity whenever its widget fires a change event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class ApplyTeamLevelListener extends ChangeListener {
    private CombatSimScreen screen;

    ApplyTeamLevelListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        int level = TeamLevelStats.getMaxLevel();
        RarityTier rarity = CombatHelper.DEFAULT_CURRENCY;
        for (int id = 0; id < this.screen.lineups.size; id++) {
            // Each lineup is rebuilt in index order with the same fixed arguments, so only the
            // screen's shared random differs from one lineup to the next.
            this.screen.randomizeLineup(id, this.screen.random, this.screen.lineups.get(id), rarity, 5, level, 1);
        }
    }
}
