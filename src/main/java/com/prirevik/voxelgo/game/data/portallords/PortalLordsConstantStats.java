/*
 * Loads Portal Lords constants and publishes each load into PortalLordsStats.constants.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.common.stats.VGOConstantStats;

final class PortalLordsConstantStats extends VGOConstantStats {

    PortalLordsConstantStats(String filePath, Class existingClass) {
        super(filePath, existingClass);
    }

    @Override
    protected void onStatsLoaded(Object newStats) {
        // The cast requires the loaded object to be a PortalLordsStats.Constants.
        PortalLordsStats.constants = (PortalLordsStats.Constants)newStats;
    }

}
