/*
 * Loads war constants from the given path as WarStats$Constants and, once they are loaded,
 * publishes them through the static WarStats.constants field.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.stats.VGOConstantStats;

final class WarConstantStats extends VGOConstantStats {
    WarConstantStats( String path, Class<WarStats$Constants> clazz ) {
        super( path, clazz );
    }

    @Override protected final void onStatsLoaded( Object stats ) { WarStats.constants = (WarStats$Constants)stats; }
}
