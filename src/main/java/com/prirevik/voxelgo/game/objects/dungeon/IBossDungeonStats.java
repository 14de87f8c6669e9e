package com.prirevik.voxelgo.game.objects.dungeon;

import com.prirevik.voxelgo.game.data.StarLevel;

/**
 * Per-boss record of difficulty, level, attempts and a timestamp, handed out by
 * DungeonState.getBossStats.
 */
public interface IBossDungeonStats {
    StarLevel getDifficulty();

    void setLevel(int level);

    void setTimestamp(long completionTime);

    void setDifficulty(StarLevel difficulty);

    int getLevel();

    void setAttempts(int attempts);

    int getAttempts();

    long getTimestamp();
}
