/*
 * Filters the choices in the dungeon selection dialog. evaluate casts each candidate to BattleMode
 * and accepts it only when DungeonStats.getDungeonTypes contains it; any argument that is not a
 * BattleMode throws ClassCastException.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DungeonMessageFilter implements Predicate {
    private ShowDungeonDialogListener owner;

    @Override
    public final boolean evaluate(Object t) {
        BattleMode bm = (BattleMode)t;
        return DungeonStats.getDungeonTypes().contains(bm);
    }

    DungeonMessageFilter (ShowDungeonDialogListener owner){
        this.owner= owner;
    }
}
