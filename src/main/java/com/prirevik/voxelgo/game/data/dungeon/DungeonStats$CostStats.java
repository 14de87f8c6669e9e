/*
 * Reads the epic forge cost table into an int array indexed directly by the integer row key;
 * DungeonStats.getForgeCost reads it with a clamped index.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class DungeonStats$CostStats extends VGOGeneralStats {

    int[] costs;

    DungeonStats$CostStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonSkipCostType>(DungeonSkipCostType.class));
        loadWithDefaultSource("dungeon_epic_forge_costs.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // Sized numRows + 1 so that row keys 1 through numRows can be used as indices without
        // shifting.
        costs = new int[numRows + 1];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer level = (Integer) o;
        DungeonSkipCostType type = (DungeonSkipCostType) o2;
        switch (type) {
            case COST:
                // The row's own level is passed as the alternative value for an unparseable cell,
                // so row 4 would get 4.
                costs[level] = StringParser.parseIntOr(s, level);
            default:
                break;
        }
    }
}
