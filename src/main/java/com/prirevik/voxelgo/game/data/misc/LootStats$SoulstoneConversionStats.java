/*
 * Loads soulstone_conversion_stats.tab when constructed and stores each row's STONE_VALUE, parsed
 * with parseIntWithCommas, in an array indexed by the integer row key.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class LootStats$SoulstoneConversionStats extends VGOGeneralStats<Integer, StoneValueKind> {
    /**
     * Package-private so LootStats.getSoulstoneValue can read it directly, using indexes 1 to 5.
     */
    int[] soulstoneValues;

    // Lets LootStats construct this despite the private constructor.
    LootStats$SoulstoneConversionStats(byte marker) {
        this();
    }

    private LootStats$SoulstoneConversionStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(StoneValueKind.class));
        this.loadWithDefaultSource("soulstone_conversion_stats.tab");
    }

    @Override
    protected final void onSizes(int numRows, int numCols) {
        // Always six slots whatever numRows is, so row keys must fall in 0 to 5.
        this.soulstoneValues = new int[6];
    }

    @Override
    protected final void applyValue(Integer entry, StoneValueKind column, String value) {
        switch(column) {
        case STONE_VALUE:
            this.soulstoneValues[entry.intValue()] = StringParser.parseIntWithCommas(value);
        default:
        }
    }
}
