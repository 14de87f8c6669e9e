package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

/**
 * Loads torch purchase rows, each holding an amount and a cost per integer row key. Both arrays
 * get one extra slot so that keys index them directly. DungeonStats reads slot resetsSoFar + 1,
 * clamped to the last slot.
 */
class DungeonStats$TorchCostStats extends VGOGeneralStats {

    protected int[] amounts, costs;

    protected DungeonStats$TorchCostStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<DungeonRewardAmountType>(DungeonRewardAmountType.class));
        loadWithDefaultSource("torch_cost_stats.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numColumns) {
        amounts = new int[numRows + 1];
        costs = new int[numRows + 1];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final void applyValue(Object o, Object o2, String s) {
        Integer level = (Integer) o;
        DungeonRewardAmountType type = (DungeonRewardAmountType) o2;

        switch (type) {
            case AMOUNT:
                // An unparseable amount or cost stores 1.
                amounts[level] = StringParser.parseIntOr(s, 1);
                break;
            case COST:
                costs[level] = StringParser.parseIntOr(s, 1);
            default:
                break;
        }
    }
}
