/*
 * Hands the parsed constants object to AscensionStats.constants, which replaces the built-in
 * defaults as a whole.
 */
package com.prirevik.voxelgo.game.data.ascension;

import com.prirevik.common.stats.VGOConstantStats;

final class AscensionConstantStats extends VGOConstantStats {

    AscensionConstantStats(String file, Class clz) {
        super(file, clz);
    }

    @Override
    protected final void onStatsLoaded(Object rawStats) {
        AscensionStats.constants = (AscensionStats.Constants) rawStats;
    }
}
