/*
 * Second step of the well debug flow: after a dungeon is chosen, it opens an enum selection over
 * RoomEffectType, filtered by DebugScreen.enumFilter. The pick and the dungeon mode go to
 * WellEffectCommand.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class WellEffectCallback implements DungeonActionCallback {
    private WellEffectListener listener;

    WellEffectCallback(WellEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDungeonCommand(BattleMode dungeonType, UnitType zoneType, ModeDifficulty dungeonData) {
        // The zone type and difficulty are not passed on; only the mode is.
        new EnumSelectionDialog<>(RoomEffectType.class, DebugScreen.enumFilter(RoomEffectType.class), new WellEffectCommand(this, dungeonType)).show();
    }
}
