/*
 * Loads cosmetic_constants.tab into a Constants instance and, once loaded, publishes it by
 * replacing the shared CosmeticsStats.constants, which every constant getter reads.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

import com.prirevik.common.stats.VGOConstantStats;

final class CosmeticsConstantStats extends VGOConstantStats<CosmeticsStats$Constants> {

    CosmeticsConstantStats(String filename, Class<CosmeticsStats$Constants> constantStatsClass) {
        super(filename, constantStatsClass);
    }

    @Override
    protected final void onStatsLoaded(CosmeticsStats$Constants stats) {
        CosmeticsStats.constants = stats;
    }
}
