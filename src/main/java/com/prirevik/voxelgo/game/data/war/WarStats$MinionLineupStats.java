/*
 * Drop-table stats keyed by MinionLineupKey, read from the table name the caller passes in.
 * WarStats rolls this table with keys built from node, bonus, tier, power level, slot and count.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.voxelgo.game.condition.MinionLineupKey;
import com.prirevik.voxelgo.game.condition.ProgressKeys;
import com.prirevik.voxelgo.game.data.VGODropTableStats;

class WarStats$MinionLineupStats extends VGODropTableStats<MinionLineupKey> {
    
    public WarStats$MinionLineupStats(String defaultTable) {
        super(defaultTable, WarStats.class, new ProgressKeys(new String[] {"ROOT"}));
    }

}
