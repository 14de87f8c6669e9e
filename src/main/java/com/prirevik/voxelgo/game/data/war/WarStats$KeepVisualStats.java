/*
 * Parses a table with WarRankTier rows and KeepVisualType columns into one integer per rank tier.
 * applyValue ignores the column key, so every cell applied for a tier overwrites that tier's
 * earlier value.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.WarRankTier;

import java.util.HashMap;
import java.util.Map;

class WarStats$KeepVisualStats extends VGOGeneralStats {
    
    private Map<WarRankTier, Integer> values = new HashMap<>();
    
    @Override
    protected final void applyValue(Object object0, Object object1, String from) {
        WarRankTier rankTier = (WarRankTier) object0;
        values.put(rankTier, StringParser.parseIntWithCommas(from));
    }
    
    public WarStats$KeepVisualStats() {
        super(new EnumKeyMap<>(WarRankTier.class), new EnumKeyMap<>(KeepVisualType.class));
    }
    
    /**
     * A tier with no parsed value yields 1, so callers never receive null.
     */
    public final int getVisualValue(WarRankTier rankTier) {
        Integer retVal = values.get(rankTier);
        if (retVal == null) return 1;
        return retVal;
    }
}
