/*
 * Loads the faction win rewards tab file as a PortalLordSpawn drop table with a default index and
 * no registered tables.
 */
package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.voxelgo.game.data.VGODropTableStats;

final class FactionWinRewardsStats extends VGODropTableStats<PortalLordSpawn> {

    public FactionWinRewardsStats() {
        super("portal_lords_faction_win_rewards.tab", PortalLordsStats.class, new PortalLordsIndex());
    }

}
