package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.game.data.ModeDifficulty;

/**
 * Per-boss record of the highest difficulty unlocked, floors cleared, bosses killed and best
 * clear time, handed out by DungeonState.getBossStats.
 */
public interface IBossDungeonStats {
    ModeDifficulty getDifficulty();

    void setProgress(int level);

    void setBestTime(long completionTime);

    void setDifficulty(ModeDifficulty difficulty);

    int getProgress();

    void setKills(int attempts);

    int getKills();

    long getBestTime();
}
