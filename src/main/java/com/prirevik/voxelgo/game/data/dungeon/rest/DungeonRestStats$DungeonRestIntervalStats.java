/*
 * Loads the dungeon rest interval table into a long array indexed by each row's integer key.
 * onSizes first allocates the array and records the row count, then applyValue writes each parsed
 * cell into the slot for its key. DungeonRestStats reads both fields directly.
 */
package com.prirevik.voxelgo.game.data.dungeon.rest;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;
import com.prirevik.common.stats.VGOGeneralStats;

class DungeonRestStats$DungeonRestIntervalStats extends VGOGeneralStats
{
    protected long[] intervals;
    protected int size = 0;

    @Override
    protected final void applyValue(Object key, Object column, String value) {
        Integer index = (Integer) key;
        DungeonRestIntervalColumn columnEnum = (DungeonRestIntervalColumn) column;
        switch(columnEnum) {
        case INTERVAL:
            // The row key is the array index, so keys must run from 0 to rowCount - 1, or the
            // write throws ArrayIndexOutOfBoundsException.
            intervals[index.intValue()] = StringParser.parseLongWithCommas(value);
            break;
        }
    }

    protected DungeonRestStats$DungeonRestIntervalStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(DungeonRestIntervalColumn.class));
        loadWithDefaultSource("dungeon_rest_intervals.tab");
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        // applyValue depends on this allocation, so values can only be stored after onSizes has
        // run.
        intervals = new long[rowCount];
        this.size = rowCount;
    }

    @Override
    protected final void afterParse() {
        super.afterParse();
    }
}
