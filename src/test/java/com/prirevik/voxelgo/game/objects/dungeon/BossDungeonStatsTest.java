package com.prirevik.voxelgo.game.objects.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BossDungeonStatData;

import org.junit.Test;

/**
 * A boss dungeon's record: the highest difficulty is kept in the server's data as a 1-based level,
 * so what is written reads back as the same difficulty.
 */
public class BossDungeonStatsTest {

    @Test
    public void difficultyIsStoredAsAOneBasedLevelAndReadsBack() {
        final BossDungeonStatData data = new BossDungeonStatData();
        final BossDungeonStats stats = new BossDungeonStats(data);
        // The server's default of level 1 is the first difficulty.
        assertSame(ModeDifficulty.ONE, stats.getDifficulty());

        stats.setDifficulty(ModeDifficulty.FIVE);
        assertEquals(5, data.highestDifficultyUnlocked);
        assertSame(ModeDifficulty.FIVE, stats.getDifficulty());
        stats.setDifficulty(ModeDifficulty.SIXTEEN);
        assertSame(ModeDifficulty.SIXTEEN, new BossDungeonStats(data).getDifficulty());
    }
}
