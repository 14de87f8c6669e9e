/*
 * Static lookup for ember shard rewards. Both tables are loaded when the class initializes. Each
 * getter first maps a dungeon level to the highest reward tier not above it, then reads that
 * tier's value. Gold and hero XP are also scaled by the shard type's multiplier and rounded up.
 */
package com.prirevik.voxelgo.game.data.embershards;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.network.messages.EmberShardType;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class EmberShardStats
{
    private static EmberShardStats$EmberShardRewardStats rewardStats = new EmberShardStats$EmberShardRewardStats();
    private static EmberShardModifierStats modifierStats = new EmberShardModifierStats();
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(rewardStats, modifierStats);

    public static Collection<? extends GeneralStats<?, ?>> getStats()
    {
        return allStats;
    }

    /**
     * Example: tiers [1, 10, 20] with level 15 gives 10, and level 25 gives 20. Level 0 keeps the
     * starting value 1, so if 1 is not a tier, the getters read their default of 0.
     */
    private static int findTier(int dungeonLevel) {
        int bestTier = 1;
        for (int tier : rewardStats.tiers) {
            if (dungeonLevel >= tier) {
                bestTier = tier;
            } else {
                break;
            }
        }
        return bestTier;
    }

    public static int getItemLevel(int dungeonLevel) {
        return rewardStats.itemLevels.get(findTier(dungeonLevel), 0);
    }

    public static int getGold(int dungeonLevel, EmberShardType type) {
        // Example: gold 10 with modifier 1.25 gives ceil(12.5) = 13. A tier with no stored gold
        // gives 0.
        return (int) Math.ceil(rewardStats.golds.get(findTier(dungeonLevel), 0) * getModifier(type));
    }

    public static int getHeroXp(int dungeonLevel, EmberShardType type) {
        return (int) Math.ceil(rewardStats.heroXps.get(findTier(dungeonLevel), 0) * getModifier(type));
    }

    private static float getModifier(EmberShardType type) {
        Float modifier = modifierStats.modifiers.get(type);
        // A type with no row, such as an unreported DEFAULT, scales rewards by 1.
        return modifier == null ? 1 : modifier;
    }
}
