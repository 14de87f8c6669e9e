/*
 * A drop table of enemy lineups read from a mode file or a boss-specific file. It is built with
 * the single name ROOT and rolled by DungeonStats.createEnemyLineup.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

class DungeonStats$LineupStats extends VGODropTableStats<DungeonRoomObject> {

    public DungeonStats$LineupStats(BattleMode bossMode, UnitType type) {
        super(DungeonStats.getStatsFileName("dungeon_enemy_lineups.tab", bossMode, type), DungeonStats.class, new DungeonRoomObjectTable(bossMode, new String[] {"ROOT"}));
    }
}
