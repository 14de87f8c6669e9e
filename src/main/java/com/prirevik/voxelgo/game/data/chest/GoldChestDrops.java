package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

/**
 * Holds data on what drops can occur in gold chests
 */
final class GoldChestDrops extends VGODropTableStats<ChestRollContext> {

    /**
     * Reads goldChestDrops.tab, which has ROOT and the two preview columns that getPossibleHeroes
     * and getPossibleGear use.
     */
    public GoldChestDrops() {
        super("goldChestDrops.tab", new ChestDropColumns("ROOT", "POSSIBLE_HEROES", "POSSIBLE_GEAR"));
    }

}
