/*
 * Loads elite_reset_costs.tab into an int array indexed by the integer row key, which
 * CampaignStats.getEliteResetCost reads.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

public class CampaignStats$EliteResetStats
extends VGOGeneralStats {
    /**
     * Allocated by onSizes, which has to run before applyValue writes into it; its last slot is
     * the cap that getEliteResetCost clamps to.
     */
    int[] resetCosts;

    @Override
    protected final void applyValue(Object rowKey, Object column, String value) {
        Integer index = (Integer) rowKey;
        CostType costType = (CostType) column;
        switch (costType) {
            case COST: {
                // 500 is the fallback passed to parseIntOr for this cell.
                this.resetCosts[index] = StringParser.parseIntOr(value, 500);
                break;
            }
            default: {
                break;
            }
        }
    }

    private CampaignStats$EliteResetStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(CostType.class));
        this.loadWithDefaultSource("elite_reset_costs.tab");
    }

    @Override
    protected final void onSizes(int n, int n2) {
        this.resetCosts = new int[n + 1];
    }

    // Package-level entry point so CampaignStats can create the instance.
    CampaignStats$EliteResetStats(byte unused) {
        this();
    }

}
