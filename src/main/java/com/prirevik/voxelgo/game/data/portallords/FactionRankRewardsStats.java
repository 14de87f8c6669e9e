/*
 * Loads the faction rank rewards tab file as a PortalLordSpawn drop table, using a
 * default-constructed index.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

final class FactionRankRewardsStats extends VGODropTableStats<PortalLordSpawn> {

    public FactionRankRewardsStats() {
        super("portal_lords_faction_rank_rewards.tab", PortalLordsStats.class, createIndex());
    }

    private static PortalLordsIndex createIndex() {
        PortalLordsIndex result = new PortalLordsIndex();
        // Unlike the faction win rewards, this index also exposes the general gear drop table
        // under the name Gear.
        result.register("Gear", GeneralGearDropTableStats.getInstance().getTable());
        return result;
    }

}
