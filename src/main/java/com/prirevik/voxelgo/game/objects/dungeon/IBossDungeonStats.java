package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.game.data.ModeDifficulty;

/**
 * Per-boss record of difficulty, level, attempts and a timestamp, handed out by
 * DungeonState.getBossStats.
 */
public interface IBossDungeonStats {
    ModeDifficulty getDifficulty();

    void setLevel(int level);

    void setTimestamp(long completionTime);

    void setDifficulty(ModeDifficulty difficulty);

    int getLevel();

    void setAttempts(int attempts);

    int getAttempts();

    long getTimestamp();
}
