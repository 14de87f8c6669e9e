/*
 * Loads a table keyed by unit type and dungeon constant column into three maps, each from a boss
 * unit to per-difficulty integers: floors, key cost and level requirement. handleRow drops every
 * row whose unit UnitStats does not report as a boss, before any of its cells reach applyValue.
 * Each remaining cell holds a list of integers, which applyValue spreads across the ModeDifficulty
 * values in getAllValues order. DungeonStats reads the three maps through its boss getters and
 * supplies its own defaults for missing entries.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DungeonStats$BossDifficultyStats extends VGOGeneralStats {

    /**
     * A boss with no row, or a difficulty past the end of its list, has no entry here.
     */
    Map<UnitType, Map<ModeDifficulty, Integer>> floorsByBoss, keyCostByBoss, levelReqByBoss;

    DungeonStats$BossDifficultyStats() {
        super(new EnumKeyMap<UnitType>(UnitType.class), new EnumKeyMap<DungeonConstantType>(DungeonConstantType.class));
        loadWithDefaultSource("dungeon_boss_difficulty.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // New maps are created each time onSizes runs, so nothing carries over from an earlier
        // load.
        floorsByBoss = new HashMap<>();
        keyCostByBoss = new HashMap<>();
        levelReqByBoss = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        UnitType type = (UnitType) o;
        DungeonConstantType column = (DungeonConstantType) o2;
        // Any column other than the three handled leaves map null, and the cell is ignored.
        Map<UnitType, Map<ModeDifficulty, Integer>> map = null;
        switch (column) {
            case FLOORS:
                map = floorsByBoss;
                break;
            case KEY_COST:
                map = keyCostByBoss;
                break;
            case LEVEL_REQ:
                map = levelReqByBoss;
                break;
            default:
                break;

        }
        if (map != null) {
            Map<ModeDifficulty, Integer> toFill = map.get(type);
            // The per-difficulty map is created on the first cell for this boss in this column's
            // map.
            if (toFill == null) { map.put(type, toFill = new EnumMap<ModeDifficulty, Integer>(ModeDifficulty.class)); }
            List<Integer> values = StringParser.parseIntList(s);
            // The i-th list entry goes to the i-th difficulty. For example, "5,10,20" stores 5, 10
            // and 20 under the first three difficulties, and a shorter list leaves later
            // difficulties without entries.
            for (int i = 0; i < values.size(); i++) {
                toFill.put(ModeDifficulty.getAllValues()[i], values.get(i));
            }
        }
    }

    // Only boss units are read
    @Override
    protected final void handleRow(String s, Object o) {
        UnitType bossType = (UnitType) o;
        if (UnitStats.isBoss(bossType)) {
            super.handleRow(s, o);
        }
    }
}
