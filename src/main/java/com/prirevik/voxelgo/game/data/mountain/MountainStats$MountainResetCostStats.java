/*
 * Loads reset costs from mountain_reset_cost_stats.tab, keyed by reset number and mountain
 * location, into one int array per battle mode, and answers getResetCost lookups with out-of-range
 * counts clamped.
 */
package com.prirevik.voxelgo.game.data.mountain;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;

class MountainStats$MountainResetCostStats extends VGOGeneralStats<Integer, MountainLocation> {
    private static final Log LOG = Logs.forCaller();
    private Map<BattleMode, int[]> costTable;
    private int rowCount;

    @Override
    protected final void onSizes(int colCount, int rowCount) {
        this.costTable = new HashMap();
        this.rowCount = colCount;
    }

    @Override
    protected final void applyValue(Integer numReset, MountainLocation location, String cost) {
        // Reset numbers at or past rowCount would fall outside the arrays, so such a row is logged
        // and skipped instead.
        if (((int) numReset.intValue()) >= this.rowCount) {
            LOG.warn("Unexpected row header in mountain_reset_cost_stats.tab: " + numReset + " must be less than " + this.rowCount);
            return;
        }
        BattleMode type = location.getType();
        int[] rawTable = this.costTable.get(type);
        // Each mode's array is made on first use with rowCount slots, so reset numbers the table
        // leaves out cost 0.
        if (rawTable == null) {
            rawTable = new int[this.rowCount];
            this.costTable.put(type, rawTable);
        }
        rawTable[numReset.intValue()] = StringParser.parseIntWithCommas(cost);
    }

    public MountainStats$MountainResetCostStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap(MountainLocation.class));
        loadWithDefaultSource("mountain_reset_cost_stats.tab");
    }

    public final int getResetCost(BattleMode type, int resetCount) {
        int[] cost = this.costTable.get(type);
        // No table for the mode, or a negative count, costs 0; with costs for resets 0 to 2, count
        // 1 returns the second cost and count 5 returns the third.
        if (cost == null || resetCount < 0) {
            return 0;
        }
        // Reset counts past the end of the table use the last cost.
        int index = resetCount >= cost.length ? cost.length - 1 : resetCount;
        return cost[index];
    }
}
