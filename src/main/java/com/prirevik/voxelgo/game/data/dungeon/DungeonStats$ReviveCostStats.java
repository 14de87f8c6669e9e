/*
 * Reads the revive cost table into an array where row key k is stored at index k - 1, so the cost
 * of the first revive is at index 0. DungeonStats.getReviveCost indexes it by the number of
 * revives so far.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class DungeonStats$ReviveCostStats extends VGOGeneralStats {

    int[] reviveCosts;

    DungeonStats$ReviveCostStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonBattleCostType>(DungeonBattleCostType.class));
        loadWithDefaultSource("dungeon_revive_costs.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // There are exactly numRows slots, so rows must be keyed 1 through numRows for the k - 1
        // write to fit.
        reviveCosts = new int[numRows];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer level = (Integer) o;
        reviveCosts[level - 1] = StringParser.parseIntWithCommas(s);
    }
}
