/*
 * Loads a chest drop table that has only a ROOT column, from the given file stem.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class RootChestDropStats extends VGODropTableStats<ChestRollContext> {

    public RootChestDropStats(String fileStem) {
        super(fileStem, new ChestDropColumns("ROOT"));
    }
}
