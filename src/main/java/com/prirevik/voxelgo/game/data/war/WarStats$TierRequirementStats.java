/*
 * Loads a table with integer tier rows and keeps only the MIN_CROWNS column, in an array sized to
 * the row count. WarStats.getTierRequirement clamps the tier into range before reading.
 * getPreviousTierRequirement returns one less than the previous tier's minimum, and -1 for tier 0.
 * For example, with [0, 100, 250], tier 2 gives 99, and tier 5 clamps to 2, which also gives 99.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class WarStats$TierRequirementStats extends VGOGeneralStats {
    /**
     * Indexed directly by tier, so tier rows must be numbered 0 to rows-1.
     */
    int[] minCrowns;

    @Override
    protected final void applyValue(Object object0, Object object1, String from) {
        Integer tier = (Integer) object0;
        WarCrownRequirement warCrownRequirement = (WarCrownRequirement) object1;
        switch (warCrownRequirement) {
            case MIN_CROWNS:
                minCrowns[tier] = StringParser.parseIntOr(from, 0);
                break;
            default:
                break;
        }
    }

    public WarStats$TierRequirementStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(WarCrownRequirement.class));
        loadWithDefaultSource("tier_requirements.tab");
    }

    @Override
    protected final void onSizes(int rows, int columns) {
        super.onSizes(rows, columns);
        minCrowns = new int[rows];
    }
}
