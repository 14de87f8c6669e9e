/*
 * Loads the faction chest drop table with ROOT, POSSIBLE_HEROES and POSSIBLE_GEAR columns.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class FactionChestDropStats extends VGODropTableStats<ChestRollContext> {

    public FactionChestDropStats() {
        super("factionChestDrops.tab", new ChestDropColumns("ROOT", "POSSIBLE_HEROES", "POSSIBLE_GEAR"));
    }
}
