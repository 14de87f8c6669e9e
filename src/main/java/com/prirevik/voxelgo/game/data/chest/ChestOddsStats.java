/*
 * Loads chest odds from a tab file into a map from row key to float chance. The silver or gold
 * table is chosen by reward source. The map is created in onSizes, so applyValue relies on onSizes
 * having run first.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.RewardSource;

import java.util.HashMap;
import java.util.Map;

final class ChestOddsStats extends VGOGeneralStats {
    Map<String, Float> odds;

    @Override
    protected final void applyValue(Object obj, Object obj2, String str) {
        // obj is the row key and str the cell text; a repeated row key overwrites the earlier
        // chance.
        odds.put((String)obj, StringParser.parseFloatWithCommas(str));
    }
    
    ChestOddsStats(RewardSource source) {
        super(TypeParser.STRING_PARSER, new EnumKeyMap<>(ChestOddsColumn.class));
        
        // Any source other than SILVER, null included, loads the gold table.
        if (source == RewardSource.SILVER) {
            loadWithDefaultSource("silverChestOdds.tab");
        }
        else {
            loadWithDefaultSource("goldChestOdds.tab");
        }
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        odds = new HashMap<>();
    }
}
