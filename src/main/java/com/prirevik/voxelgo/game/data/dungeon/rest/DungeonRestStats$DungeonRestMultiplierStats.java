/*
 * Loads the dungeon rest multiplier table into an int array indexed by each row's integer key.
 * onSizes allocates the array and records the row count before applyValue fills it cell by cell.
 * DungeonRestStats clamps its lookups against size.
 */
package com.prirevik.voxelgo.game.data.dungeon.rest;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.common.stats.VGOGeneralStats;

class DungeonRestStats$DungeonRestMultiplierStats extends VGOGeneralStats
{
    protected int[] multipliers;
    protected int size = 0;

    @Override
    protected final void applyValue(Object key, Object column, String value) {
        Integer index = (Integer) key;
        DungeonRestMultiplierColumn columnEnum = (DungeonRestMultiplierColumn) column;
        switch(columnEnum) {
        case MULTIPLIER:
            // The row key is used directly as the array index, so a key outside 0 to rowCount - 1
            // throws.
            multipliers[index.intValue()] = StringParser.parseIntWithCommas(value);
            break;
        }
    }

    protected DungeonRestStats$DungeonRestMultiplierStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(DungeonRestMultiplierColumn.class));
        loadWithDefaultSource("dungeon_rest_multipliers.tab");
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        multipliers = new int[rowCount];
        // size is the bound DungeonRestStats uses for clamping, so it must match the array length.
        this.size = rowCount;
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
    }
}
