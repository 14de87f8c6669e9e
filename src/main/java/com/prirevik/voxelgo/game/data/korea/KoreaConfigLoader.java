/*
 * Loads KoreaConfigStats from a table and publishes the loaded object as
 * KoreaConfigStats.instance, which the static getters read.
 */
package com.prirevik.voxelgo.game.data.korea;

import com.prirevik.common.stats.VGOConstantStats;

final class KoreaConfigLoader extends VGOConstantStats<KoreaConfigStats> {

    KoreaConfigLoader(String filepath, Class<KoreaConfigStats> type) {
        super(filepath, type);
    }

    @Override
    protected final void onStatsLoaded(KoreaConfigStats _instance) {
        KoreaConfigStats.instance = (KoreaConfigStats) _instance;
    }
}
