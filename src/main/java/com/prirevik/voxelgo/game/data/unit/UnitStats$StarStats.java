/*
 * Loads a multiplier per star count into a map keyed by the integer row key. onSizes creates the
 * map before applyValue fills it.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.HashMap;
import java.util.Map;

class UnitStats$StarStats extends VGOGeneralStats<Integer, StarStat> {
    protected Map<Integer, Float> starScalars;

    @Override
    protected final void applyValue(Integer integer, StarStat starstat, String s) {
        switch(starstat) {
            case STAR_SCALAR: {
                // Only the STAR_SCALAR column is stored. An unparseable cell falls back to 1.0,
                // which is a neutral multiplier.
                starScalars.put(integer, StringParser.parseFloatOr(s, 1.0F));
                break;
            }
            default:
                break;
        }
    }

    protected UnitStats$StarStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(StarStat.class));
        loadWithDefaultSource("starstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        starScalars = new HashMap<>();
    }
}
