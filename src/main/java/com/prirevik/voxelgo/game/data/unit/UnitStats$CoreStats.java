/*
 * Loads the core unit stat table into three ItemStat-keyed maps that hold each stat's value, lower
 * bound and upper bound. The constructor loads the default source, onSizes allocates fresh maps,
 * and applyValue writes each parsed cell into the map its column picks.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.item.ItemStat;

import java.util.EnumMap;

class UnitStats$CoreStats extends VGOGeneralStats<ItemStat, StatBoundType> {
    protected EnumMap<ItemStat, Float> statValues;
    protected EnumMap<ItemStat, Float> minValues;
    protected EnumMap<ItemStat, Float> maxValues;

    @Override
    protected final void applyValue(ItemStat itemstat, StatBoundType statboundtype, String s) {
        // An empty cell is skipped, so that stat keeps no entry in the map and any lookup has to
        // use its own default.
        if(!s.isEmpty()) {
            switch(statboundtype) {
                case STAT: {
                    statValues.put(itemstat, Float.valueOf(StringParser.parseFloatOr(s, 0.0F)));
                    break;
                }
                case MIN_VALUE: {
                    // The fallback equals -Float.MAX_VALUE, so an unparseable lower bound leaves
                    // the stat unbounded below.
                    minValues.put(itemstat, Float.valueOf(StringParser.parseFloatOr(s, -3.4028235E38F)));
                    break;
                }
                case MAX_VALUE: {
                    maxValues.put(itemstat, Float.valueOf(StringParser.parseFloatOr(s, Float.MAX_VALUE)));
                    break;
                }
                default:
                    break;
            }
        }
    }

    protected UnitStats$CoreStats() {
        super(new EnumKeyMap<>(ItemStat.class), new EnumKeyMap<>(StatBoundType.class));
        loadWithDefaultSource("coreunitstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        statValues = new EnumMap<>(ItemStat.class);
        minValues = new EnumMap<>(ItemStat.class);
        maxValues = new EnumMap<>(ItemStat.class);
    }

    /**
     * This is left empty, so a missing stat row is not reported.
     */
    @Override
    protected final void reportMissingRow(String s, ItemStat itemstat) {
    }
}
