/*
 * Loads per-level stat scalars and enemy display levels into two maps keyed by the integer row
 * key. onSizes creates the maps, and applyValue fills whichever map the column names.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.HashMap;
import java.util.Map;

class UnitStats$LevelStats extends VGOGeneralStats<Integer, UnitMiscStat> {
    protected Map<Integer, Float> levelScalars;
    protected Map<Integer, Integer> displayLevels;

    @Override
    protected final void applyValue(Integer integer, UnitMiscStat unitmiscstat, String s) {
        switch(unitmiscstat) {
            case ENEMY_DISPLAY_LEVEL: {
                // An unparseable display level becomes 1, and an unparseable scalar becomes 1.0,
                // which is a neutral multiplier.
                displayLevels.put(integer, StringParser.parseIntOr(s, 1));
                return;
            }
            case LEVEL_SCALAR: {
                levelScalars.put(integer, StringParser.parseFloatOr(s, 1.0F));
                break;
            }
            default:
                break;
        }
    }

    protected UnitStats$LevelStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(UnitMiscStat.class));
        loadWithDefaultSource("levelstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        // The row and column counts are not used here. The HashMaps grow as rows arrive, so the
        // levels need not be contiguous.
        levelScalars = new HashMap<>();
        displayLevels = new HashMap<>();
    }

}
