/*
 * Loads per-level hero stone counts, evolve costs and unlock costs into three parallel int arrays
 * indexed by the integer row key. onSizes allocates all three arrays before applyValue writes into
 * them, and each cell's column picks its array.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class UnitStats$HeroStoneStats extends VGOGeneralStats<Integer, UnitCostType> {
    protected int stoneCounts[];
    protected int evolveCosts[];
    protected int unlockCosts[];

    @Override
    protected final void applyValue(Integer integer, UnitCostType unitcosttype, String s) {
        switch(unitcosttype) {
            case STONES: {
                stoneCounts[integer.intValue()] = StringParser.parseIntOr(s, 0);
                // STONES and EVOLVE_COST return, while UNLOCK_COST breaks. Nothing follows the
                // switch, so both paths have the same effect.
                return;
            }
            case EVOLVE_COST: {
                evolveCosts[integer.intValue()] = StringParser.parseIntOr(s, 0);
                return;
            }
            case UNLOCK_COST: {
                unlockCosts[integer.intValue()] = StringParser.parseIntOr(s, 0);
                break;
            }
            default:
                break;
        }
    }

    protected UnitStats$HeroStoneStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(UnitCostType.class));
        loadWithDefaultSource("herostonestats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        // The extra slot lets a key equal to the row count fit: 5 rows give arrays of length 6,
        // with indexes 0 to 5.
        int size = rows + 1;
        stoneCounts = new int[size];
        evolveCosts = new int[size];
        unlockCosts = new int[size];
    }
}
