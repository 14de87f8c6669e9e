/*
 * Loads per-depth numbers for one dungeon mode from that mode's depth table, whose file name comes
 * from DungeonStats.getStatsFileName: battle XP, light cost to skip and retreat cost. The arrays
 * are indexed by depth from 1 to maxDepth, and slot 0 is left unused. DungeonStats clamps a
 * requested depth into that range before reading.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMode;

class DungeonStats$DepthStats extends VGOGeneralStats {

    /**
     * Equals the row count, so the table is expected to list depths 1 through maxDepth.
     */
    int maxDepth;
    int[] lightCostToSkip, battleXp;
    private int[] retreatCost;

    DungeonStats$DepthStats(BattleMode battleMode) {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonCostType>(DungeonCostType.class));
        loadWithDefaultSource(DungeonStats.getStatsFileName("dungeon_depth_stats.tab", battleMode, null));
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        maxDepth = numRows;
        // Each array gets one extra slot so that depth d is stored at index d.
        lightCostToSkip = new int[maxDepth + 1];
        battleXp = new int[maxDepth + 1];
        retreatCost = new int[maxDepth + 1];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer depth = (Integer) o;
        // A row keyed outside 1..maxDepth is logged and skipped, which keeps the array writes
        // below in bounds.
        if (depth <= 0 || depth > maxDepth) {
            DungeonStats.LOG.warn("Invalid dungeon depth: " + depth);
            return;
        }
        DungeonCostType type = (DungeonCostType) o2;
        switch (type) {
            case BATTLE_XP:
                battleXp[depth] = StringParser.parseIntWithCommas(s);
                break;
            case LIGHT_COST_TO_SKIP:
                lightCostToSkip[depth] = StringParser.parseIntWithCommas(s);
                break;
            case RETREAT_COST:
                retreatCost[depth] = StringParser.parseIntWithCommas(s);
                break;
            default:
                break;
        }
    }
}
