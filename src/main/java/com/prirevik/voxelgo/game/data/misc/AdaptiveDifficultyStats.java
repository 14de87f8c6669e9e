package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class AdaptiveDifficultyStats {
    static {
        new AdaptiveDifficultyStats$Constants();
    }

    /**
     * The constants of the last loaded table; defaults until the table is loaded. Declared before
     * the tables, so a load during class initialization is not overwritten by this default.
     */
    static AdaptiveDifficultyStats$Constants constants = new AdaptiveDifficultyStats$Constants();

    /**
     * Each of these constructors loads its own table when the class initializes.
     */
    private static final VGOConstantStats<AdaptiveDifficultyStats$Constants> constantsStats = new AdaptiveDifficultyConstantStats("adaptDiff_constants.tab", AdaptiveDifficultyStats$Constants.class);
    private static final AdaptiveDifficultyStats$StarPointStats starPointStats = new AdaptiveDifficultyStats$StarPointStats();
    private static final AdaptiveDifficultyStats$ModeStats modeStats = new AdaptiveDifficultyStats$ModeStats();
    private static final AdaptiveDifficultyStats$MaxIncreaseStats maxIncreaseStats = new AdaptiveDifficultyStats$MaxIncreaseStats();
    private static final List<? extends GeneralStats<?, ?>> allStats;

    /**
     * Called by the constants table once it is parsed.
     */
    static void applyConstants(AdaptiveDifficultyStats$Constants loaded) {
        constants = loaded;
    }

    /**
     * Returns the fixed-size list from Arrays.asList, so add and remove throw
     * UnsupportedOperationException.
     */
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    static {
        // Kept below the field declarations because static initializers run in source order.
        // Placed earlier, the list would hold nulls.
        allStats = Arrays.<GeneralStats<?, ?>>asList(constantsStats, starPointStats, modeStats, maxIncreaseStats);
    }
}
