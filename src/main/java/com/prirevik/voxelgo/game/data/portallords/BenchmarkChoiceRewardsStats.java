/*
 * Loads the benchmark choice rewards tab file as a drop table evaluated against PortalLordSpawn
 * contexts.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

final class BenchmarkChoiceRewardsStats extends VGODropTableStats<PortalLordSpawn> {

    public BenchmarkChoiceRewardsStats() {
        super("portal_lords_benchmark_choice_rewards.tab", PortalLordsStats.class, createIndex());
    }

    private static PortalLordsIndex createIndex() {
        PortalLordsIndex result = new PortalLordsIndex("ROOT", "BENCHMARK_0");
        // Makes the general gear drop table available to this index under the name Gear.
        result.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return result;
    }

}
