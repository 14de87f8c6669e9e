/*
 * Static access to prestige item stats: the class initializer builds one ItemStats, which loads
 * its table, and exposes it in a one-element list.
 */
package com.prirevik.voxelgo.game.data.prestige;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class PrestigeItemStats {

    private static ItemStats itemStats;

    private static final List<? extends GeneralStats<?, ?>> allStats;
    static {
        itemStats = new ItemStats();
        allStats = Arrays.asList(itemStats);
    }

    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }

    public static int getStoneCost(PrestigeItemType prestigeItemType) {
        Integer cost = itemStats.stoneCosts.get(prestigeItemType);
        // Items with no stored cost report Integer.MAX_VALUE, the same value ItemStats passes as
        // its parse fallback.
        return cost == null ? Integer.MAX_VALUE : cost;
    }
}
