package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.stats.VGOConstantStats;

/**
 * Loader for guild shop constants; hands the parsed object to GuildShopStats.
 */
final class GuildShopConstants extends VGOConstantStats {

    GuildShopConstants(String doc, Class statsClass) {
        super(doc, statsClass);
    }

    @Override
    protected final void onStatsLoaded(Object constants) {
        // The cast requires the stats class to produce a GuildShopStatsConstants.
        GuildShopStats.constants = (GuildShopStatsConstants) constants;
    }
}
