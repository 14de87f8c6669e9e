/*
 * Trap disarm drop table: one fixed file name for all modes, with an endless-mode room-object
 * table that uses the default columns.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class DungeonTrapDisarmDropTable extends VGODropTableStats<DungeonRoomObject> {
    public DungeonTrapDisarmDropTable() {
        super("dungeon_trap_disarm.tab", DungeonStats.class, new DungeonRoomObjectTable(BattleMode.DUNGEON_ENDLESS));
    }
}
