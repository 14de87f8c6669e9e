package com.prirevik.voxelgo.game.objects.counters;

import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Counter state held in memory with no backing message; minValue and maxValue are stored but no
 * setter here clamps to them.
 */
public final class CounterState implements Counter {
    // Source battle mode
    private final BattleMode source;
    // Level and rank for this counter
    private int level, rank;
    // Score for this counter
    private int score;
    // Timestamp of this counter's last update
    private long timestamp;
    // Minimum and maximum values
    private final int minValue, maxValue;

    /**
     * Level, rank, score and timestamp start at zero until set.
     */
    public CounterState(BattleMode type, int minValue, int maxValue) {
        this.source = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** The battle mode the counter belongs to. */
    public final BattleMode getSource() {
        return source;
    }

    @Override
    public final int getLevel() {
        return level;
    }

    @Override
    public final void setLevel(int level) {
        this.level = level;
    }

    @Override
    public final int getRank() {
        return rank;
    }

    @Override
    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public final int getScore() {
        return score;
    }

    @Override
    public final void setScore(int score) {
        this.score = score;
    }

    @Override
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
