/*
 * Static queries over the guild check-in table: the levels that carry influence, the influence for
 * a level, and a per-level reward scaled by the guild's check-in perk.
 */
package com.prirevik.voxelgo.game.data.guild;

import app.SupportUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NavigableSet;

public class GuildCheckinStats {
    private static GuildCheckinStats$RewardStats rewardStats = new GuildCheckinStats$RewardStats();
    private static final List<? extends GeneralStats<?, ?>> allStats;

    public GuildCheckinStats() {
    }

    public static Collection<? extends GeneralStats<?, ?>> getStats() {
        return allStats;
    }

    public static NavigableSet<Integer> getInfluenceLevels() {
        // Returns a live, ascending key view of the TreeMap rather than a copy.
        return rewardStats.influence.navigableKeySet();
    }

    public static RewardDrop getReward(int playerLevel, Guild guild) {
        RewardDrop reward = rewardStats.rewards.get(playerLevel);
        if (reward != null) {
            reward = AdNetwork.copy(reward);
            // Multiplies by one plus the perk value and rounds up; for example, 10 with a perk of
            // 0.25 gives ceil(12.5) = 13.
            reward.quantity = (int)Math.ceil(reward.quantity * (1.0F + SupportUtils.getPerkValue(guild, GuildPerk.IMPROVED_GUILD_CHECKIN)));
            return reward;
        } else {
            // Levels without a reward get an empty RewardDrop instead of null.
            return new RewardDrop();
        }
    }

    public static int getInfluence(int playerLevel) {
        Integer _influence = rewardStats.influence.get(playerLevel);
        return _influence == null ? 0 : _influence;
    }

    static {
        allStats = Arrays.<GeneralStats<?, ?>>asList(rewardStats);
    }
}
