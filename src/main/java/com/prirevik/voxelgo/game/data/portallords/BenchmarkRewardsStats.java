/*
 * Loads the benchmark rewards tab file as a PortalLordSpawn drop table, with a ROOT/BENCHMARK_0
 * index and no registered tables.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class BenchmarkRewardsStats extends VGODropTableStats<PortalLordSpawn> {

    public BenchmarkRewardsStats() {
        super("portal_lords_benchmark_rewards.tab", PortalLordsStats.class,
                new PortalLordsIndex("ROOT", "BENCHMARK_0"));
    }

}
