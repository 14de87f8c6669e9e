/*
 * Connects the gifting constants table to GiftingStats: the base class gets the filename and
 * constants type, and each loaded constants object replaces GiftingStats.constants.
 */
package com.prirevik.voxelgo.game.data.gifting;

import com.prirevik.common.stats.VGOConstantStats;

final class GiftingConstantStats extends VGOConstantStats<GiftingStats$Constants> {
    GiftingConstantStats(String filename, Class<GiftingStats$Constants> constantsType) {
        super(filename, constantsType);
    }

    // Publishes the freshly loaded constants to GiftingStats.
    @Override
    protected final void onStatsLoaded(GiftingStats$Constants constants) {
        GiftingStats.constants = constants;
    }
}
