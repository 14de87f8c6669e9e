/*
 * Static lookup for dungeon rest intervals and multipliers. Both tables are built and loaded when
 * the class initializes, and getStats exposes them together. Index lookups clamp to the last row,
 * so any value past the end of a table reuses its final entry.
 */
package com.prirevik.voxelgo.game.data.dungeon.rest;

import com.prirevik.common.stats.GeneralStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DungeonRestStats
{
    private static final DungeonRestStats$DungeonRestIntervalStats intervalStats = new DungeonRestStats$DungeonRestIntervalStats();
    private static final DungeonRestStats$DungeonRestMultiplierStats multiplierStats = new DungeonRestStats$DungeonRestMultiplierStats();
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(intervalStats, multiplierStats);

    public static Collection<? extends GeneralStats<?, ?>> getStats()
    {
        return allStats;
    }
    
    public static int getIntervalCount()
    {
        return intervalStats.size;
    }
    
    public static long getInterval(long elapsed) {
        // Example: with 4 rows, elapsed 10 gives min(10, 3) = 3, the last interval. Negative
        // elapsed, or an empty table where size - 1 is -1, yields a negative index and throws.
        int index = (int) Math.min(elapsed, intervalStats.size - 1);
        return intervalStats.intervals[index];
    }
    
    public static int getMultiplier(int level) {
        // Same clamp as getInterval: with 5 rows, level 8 reads index 4. Negative levels throw.
        int index = Math.min(level, multiplierStats.size - 1);
        return multiplierStats.multipliers[index];
    }
    
    public static int getMultiplierCount() {
        return multiplierStats.size;
    }

}
