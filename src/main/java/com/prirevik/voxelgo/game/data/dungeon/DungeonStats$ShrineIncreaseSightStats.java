package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

/**
 * Loads the sight bonus for each shrine level and dungeon tier into a float grid.
 * DungeonStats.getShrineIncreaseSight chooses the tier from the current depth and indexes by
 * shrine level.
 */
class DungeonStats$ShrineIncreaseSightStats extends VGOGeneralStats {

    float[][] sightTable;

    DungeonStats$ShrineIncreaseSightStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonTier>(DungeonTier.class));
        loadWithDefaultSource("dungeon_increase_sight_stats.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        // The outer index is the tier column and the inner index is the row key. Row keys must
        // therefore run from 0 to numRows - 1 to fit.
        sightTable = new float[numColumns][numRows];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer shrineLevel = (Integer) o;
        DungeonTier dungeonTier = (DungeonTier) o2;
        sightTable[dungeonTier.ordinal()][shrineLevel] = StringParser.parseFloatWithCommas(s);
    }

}
