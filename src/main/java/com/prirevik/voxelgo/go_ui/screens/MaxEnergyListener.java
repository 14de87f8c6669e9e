/*
 * Sets a promotion-scaled stat bonus, keyed by BaseIndex.ONE's name, on every unit in every
 * lineup.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.debug.panel.SimUnit;
import com.prirevik.voxelgo.debug.panel.TeamEditorTable;
import com.prirevik.voxelgo.network.messages.BaseIndex;

final class MaxEnergyListener extends ChangeListener {
    private CombatSimScreen screen;

    MaxEnergyListener(CombatSimScreen screen) {
        this.screen = screen;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        // A null lineup list does nothing, and empty slots are skipped below.
        if (this.screen.lineups != null) {
            for (TeamEditorTable table : this.screen.lineups) {
                for (SimUnit unit : table.slots) {
                    if (unit != null) {
                        // The bonus is 285 per promotion step plus 285, so promotion 0 gives 285
                        // and promotion 2 gives 855; put replaces any earlier value under this
                        // key.
                        unit.statBonuses.put(BaseIndex.ONE.name(), Integer.valueOf((unit.promotion * 285) + 285));
                    }
                }
            }
        }
    }
}
