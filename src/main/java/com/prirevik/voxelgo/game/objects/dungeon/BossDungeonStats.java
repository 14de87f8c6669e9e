/*
 * Wraps one boss's BossDungeonStatData and reads and writes its fields directly, so every change
 * lands in the data object given to the constructor rather than in a copy; DungeonInstance keeps
 * one of these per boss unit type.
 */
package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;

public class BossDungeonStats implements IBossDungeonStats {
    private BossDungeonStatData data;

    public BossDungeonStats(BossDungeonStatData data) {
        this.data = data;
    }

    @Override
    public final ModeDifficulty getDifficulty() {
        // Decodes the stored level through ModeDifficulty.fromLevel; with setDifficulty's
        // encoding, a difficulty of ordinal 2 is held as 3.
        return ModeDifficulty.fromLevel(this.data.highestDifficultyUnlocked);
    }

    @Override
    public final void setDifficulty(ModeDifficulty difficulty) {
        // stored as ordinal + 1
        this.data.highestDifficultyUnlocked = difficulty.ordinal() + 1;
    }

    @Override
    public final int getProgress() {
        return this.data.allTimeFloorsDefeated;
    }

    @Override
    public final void setProgress(int level) {
        this.data.allTimeFloorsDefeated = level;
    }

    @Override
    public final int getKills() {
        return this.data.allTimeBossesKilled;
    }

    @Override
    public final void setKills(int attempts) {
        this.data.allTimeBossesKilled = attempts;
    }

    @Override
    public final long getBestTime() {
        return this.data.bestCompletionTime;
    }

    @Override
    public final void setBestTime(long timestamp) {
        this.data.bestCompletionTime = timestamp;
    }
}
