/*
 * Builds the chest drop table for a battle mode. The stats file name comes from DungeonStats for
 * that mode, and the condition table is a DungeonRoomObjectTable with a Gear sub-table registered.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.List;

final class DungeonChestDropTable extends VGODropTableStats<DungeonRoomObject> {
    public DungeonChestDropTable(BattleMode battleMode) {
        super(DungeonStats.getStatsFileName("dungeon_chest_drops.tab", battleMode, null), DungeonStats.class, buildDropTable(battleMode));
    }

    private static DungeonRoomObjectTable<DungeonRoomObject> buildDropTable(BattleMode battleMode) {
        DungeonRoomObjectTable<DungeonRoomObject> dungeonChestDropTable;
        // Non-epic modes keep the default ROOT column. The epic mode adds XP and one
        // possible-drops column per content release from 6 up to the newest. A newest release of 8
        // gives ROOT, XP, R6_POSSIBLE_DROPS, R7_POSSIBLE_DROPS and R8_POSSIBLE_DROPS, and a newest
        // release below 6 gives only ROOT and XP.
        if (battleMode != BattleMode.DUNGEON_EPIC) {
            dungeonChestDropTable = new DungeonRoomObjectTable<>(battleMode);
        } else {
            List<String> allColumns = new ArrayList<>();
            allColumns.add("ROOT");
            allColumns.add("XP");
            for (int i = 6; i <= ContentUpdate.getMaxContentRelease().release; i++) {
                allColumns.add("R" + i + "_POSSIBLE_DROPS");
            }
            dungeonChestDropTable = new DungeonRoomObjectTable<>(battleMode, (String[]) allColumns.toArray(new String[allColumns.size()]));
        }
        dungeonChestDropTable.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return dungeonChestDropTable;
    }
}
