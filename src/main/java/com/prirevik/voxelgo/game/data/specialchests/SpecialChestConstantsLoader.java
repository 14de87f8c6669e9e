/*
 * Loader for the special chest constants table. Once the table is parsed, it casts the result to
 * Constants and stores it as the shared object that the SpecialChestStats getters read.
 */
package com.prirevik.voxelgo.game.data.specialchests;

import com.prirevik.common.stats.VGOConstantStats;

final class SpecialChestConstantsLoader extends VGOConstantStats {
    SpecialChestConstantsLoader(String fileName, Class<?> statsClass) {
        super(fileName, statsClass);
    }

    @Override
    protected final void onStatsLoaded(Object object) {
        SpecialChestStats.constants = (SpecialChestStats.Constants)object;
    }
}
