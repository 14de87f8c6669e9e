/*
 * Loads the power weight of each ItemStat from its POWER column into one EnumMap. onSizes creates
 * the map before applyValue fills it.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.item.ItemStat;

import java.util.EnumMap;

class UnitStats$PowerStats extends VGOGeneralStats<ItemStat, PowerStat> {
    protected EnumMap<ItemStat, Float> powerValues;

    @Override
    protected final void applyValue(ItemStat itemstat, PowerStat powerstattype, String s) {
        // An empty cell is skipped, which leaves that stat out of the map. A cell that is not
        // empty but cannot be parsed stores 0.
        if(!s.isEmpty()) {
            switch(powerstattype) {
                case POWER: {
                    powerValues.put(itemstat, Float.valueOf(StringParser.parseFloatOr(s, 0.0F)));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * This is left empty, so a stat with no row is simply absent and is not reported.
     */
    @Override
    protected final void reportMissingRow(String s, ItemStat itemstat) {
    }

    protected UnitStats$PowerStats() {
        super(new EnumKeyMap<>(ItemStat.class), new EnumKeyMap<>(PowerStat.class));
        loadWithDefaultSource("unitpowerstats.tab");
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        powerValues = new EnumMap<>(ItemStat.class);
    }
}
