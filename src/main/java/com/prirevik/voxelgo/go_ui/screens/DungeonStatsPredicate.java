/*
 * Filter for an enum selection list: it accepts a BattleMode only when the collection returned by
 * DungeonStats.getDungeonTypes() contains it, so any other mode is left out of the list.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DungeonStatsPredicate implements Predicate<BattleMode> {
    private OpenDialogListener2 screen;

    DungeonStatsPredicate(OpenDialogListener2 screen) {
        this.screen = screen;
    }

    @Override
    public final boolean evaluate(BattleMode mode) {
        return DungeonStats.getDungeonTypes().contains(mode);
    }
}
