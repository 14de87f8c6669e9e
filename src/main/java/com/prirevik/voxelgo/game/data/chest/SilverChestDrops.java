package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

/**
 * Holds data on what drops can occur in silver chests
 */
final class SilverChestDrops extends VGODropTableStats<ChestRollContext> {

    /**
     * Reads silverChestDrops.tab, with the same three columns as the gold table.
     */
    public SilverChestDrops() {
        super("silverChestDrops.tab", new ChestDropColumns("ROOT", "POSSIBLE_HEROES", "POSSIBLE_GEAR"));
    }

}
