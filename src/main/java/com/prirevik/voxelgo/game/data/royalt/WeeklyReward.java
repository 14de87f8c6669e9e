package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.List;

/**
 * What one final rank of a royal tournament cohort pays: gold per tournament point, royal tokens
 * and a list of item or resource drops. RoyalTournamentStats fills the fields column by column.
 */
public final class WeeklyReward {
    /** One-based rank inside the cohort that this reward is paid for. */
    final int rank;
    /** Gold paid per tournament point scored. */
    float goldMultiplier;
    int royalTokens;
    final List<RewardDrop> rewards = new ArrayList<>();

    WeeklyReward(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return this.rank;
    }

    public final float getGoldMultiplier() {
        return this.goldMultiplier;
    }

    public final int getRoyalTokens() {
        return this.royalTokens;
    }

    public final List<RewardDrop> getRewards() {
        return this.rewards;
    }
}
