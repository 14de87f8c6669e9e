/*
 * Static entry point for gifting data: it owns the constants loader and the sender drop table,
 * exposes both through getStats, and answers reward and grace-period queries from them.
 */
package com.prirevik.voxelgo.game.data.gifting;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public abstract class GiftingStats {
    /**
     * Starts as the defaults so that getGracePeriod has a value before any table loads;
     * GiftingConstantStats overwrites it.
     */
    static GiftingStats$Constants constants = new GiftingStats$Constants();
    private static GiftingStats$GiftSenderDropStats senderDropStats = new GiftingStats$GiftSenderDropStats();
    private static final VGOConstantStats<GiftingStats$Constants> constantStats = new GiftingConstantStats("gifting_constants.tab", GiftingStats$Constants.class);
    private static final List<? extends GeneralStats<?, ?>> allStats;

    public GiftingStats() {
    }

    public static Collection<? extends GeneralStats<?, ?>> getStats() {
        return allStats;
    }

    /**
     * Each call rolls with a new Random and a new PriorityHolder; true rolls the REWARD_10 entry
     * and false rolls REWARD_1.
     */
    public static List<RewardDrop> getRewards(boolean largeReward) {
        return largeReward ? AdNetwork.simpleConvert(senderDropStats.getTable().roll("REWARD_10", new PriorityHolder(), new Random())) : AdNetwork.simpleConvert(senderDropStats.getTable().roll("REWARD_1", new PriorityHolder(), new Random()));
    }

    public static long getGracePeriod() {
        return constants.GIFTING_GRACE_PERIOD;
    }

    static {
        // Static initializers run in textual order, so both stats fields are already set when this
        // list is built.
        allStats = Arrays.<GeneralStats<?, ?>>asList(constantStats, senderDropStats);
    }
}
