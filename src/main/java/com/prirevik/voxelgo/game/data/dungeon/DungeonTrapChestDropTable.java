/*
 * Builds the trap chest drop table for a battle mode. It reads the trap chest stats file that
 * DungeonStats names for that mode and registers a Gear sub-table from the general gear drop
 * stats.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.List;

final class DungeonTrapChestDropTable extends VGODropTableStats<DungeonRoomObject> {
    public DungeonTrapChestDropTable(BattleMode battleMode) {
        super(DungeonStats.getStatsFileName("dungeon_trap_chest.tab", battleMode, null), DungeonStats.class, buildDropTable(battleMode));
    }

    private static DungeonRoomObjectTable<DungeonRoomObject> buildDropTable(BattleMode battleMode) {
        DungeonRoomObjectTable<DungeonRoomObject> dungeonTrapChestDropTable;
        // Any non-epic mode builds its condition table as DUNGEON_ENDLESS with just ROOT, whatever
        // mode was passed. The epic mode adds XP and one possible-drops column per release from 6
        // upward, with none if the newest release is below 6.
        if (battleMode != BattleMode.DUNGEON_EPIC) {
            dungeonTrapChestDropTable = new DungeonRoomObjectTable<>(BattleMode.DUNGEON_ENDLESS);
        } else {
            List<String> allColumns = new ArrayList<>();
            allColumns.add("ROOT");
            allColumns.add("XP");
            for (int i = 6; i <= ContentUpdate.getMaxContentRelease().release; i++) {
                allColumns.add("R" + i + "_POSSIBLE_DROPS");
            }
            dungeonTrapChestDropTable = new DungeonRoomObjectTable<>(battleMode, (String[]) allColumns.toArray(new String[allColumns.size()]));
        }
        dungeonTrapChestDropTable.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return dungeonTrapChestDropTable;
    }
}
