/*
 * Loads the hero experience table into an int array indexed by level. onSizes stores the row count
 * as maxLevel and sizes the array to rows + 1 before applyValue fills it.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

class UnitStats$HeroEXPStats extends VGOGeneralStats<Integer, ExpType> {
    protected int maxLevel;
    protected int expTable[];

    @Override
    protected final void applyValue(Integer integer, ExpType exptype, String s) {
        switch(exptype) {
            case EXP: {
                // Only integer keys from 0 up to the row count fit in expTable: with 10 rows, keys
                // 0 to 10 are valid.
                expTable[integer.intValue()] = StringParser.parseIntOr(s, 0);
                break;
            }
            default:
                break;
        }
    }

    protected UnitStats$HeroEXPStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(ExpType.class));
        loadWithDefaultSource("heroexpstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        maxLevel = rows;
        expTable = new int[rows + 1];
    }
}
