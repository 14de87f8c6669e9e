/*
 * Loads a constants file and, once it is loaded, passes the resulting values to
 * AdaptiveDifficultyStats.applyConstants.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOConstantStats;

final class AdaptiveDifficultyConstantStats extends VGOConstantStats {
    AdaptiveDifficultyConstantStats(String file, Class constants) {
        super(file, constants);
    }

    @Override
    protected final void onStatsLoaded(Object values) {
        // The cast assumes the loaded object is AdaptiveDifficultyStats' nested Constants type;
        // any other type throws ClassCastException.
        AdaptiveDifficultyStats.applyConstants((AdaptiveDifficultyStats$Constants)values);
    }
}
