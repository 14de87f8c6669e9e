/*
 * Second step of the shrine debug flow: after a dungeon is chosen, it opens an enum selection over
 * PerkType, filtered by DebugScreen.enumFilter. The pick and the dungeon mode go to
 * ShrineStackCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ShrineEffectCallback implements DungeonActionCallback {
    private ShrineEffectListener listener;

    ShrineEffectCallback(ShrineEffectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDungeonCommand(BattleMode dungeonType, UnitType zoneType, ModeDifficulty dungeonData) {
        // Only dungeonType is carried forward; the zone type and difficulty are dropped here.
        new EnumSelectionDialog<>(PerkType.class, DebugScreen.enumFilter(PerkType.class), new ShrineStackCallback(this, dungeonType)).show();
    }
}
