package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * A drop table that chooses which shrine effects are offered. It is loaded from a mode file or a
 * boss-specific file and rolled under a lock by DungeonStats.rollShrineEffects.
 */
class DungeonStats$ShrineEffectSelectionStats extends VGODropTableStats<DungeonRoomObject> {

    public DungeonStats$ShrineEffectSelectionStats(BattleMode bossMode, UnitType type) {
        super(DungeonStats.getStatsFileName("dungeon_shrine_effect_selection.tab", bossMode, type), DungeonStats.class, new DungeonRoomObjectTable(bossMode));
    }

}
