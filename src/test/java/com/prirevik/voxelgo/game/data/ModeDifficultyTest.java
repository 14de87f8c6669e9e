package com.prirevik.voxelgo.game.data;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The difficulty a stored level names: levels count from one, so level 1 is ONE and level 16 is
 * SIXTEEN, and a level outside the table reads as ONE.
 */
public class ModeDifficultyTest {

    @Test
    public void levelsCountFromOneAndOutOfRangeReadsAsOne() {
        assertSame(ModeDifficulty.ONE, ModeDifficulty.fromLevel(1));
        assertSame(ModeDifficulty.TWELVE, ModeDifficulty.fromLevel(12));
        assertSame(ModeDifficulty.SIXTEEN, ModeDifficulty.fromLevel(16));
        assertSame(ModeDifficulty.ONE, ModeDifficulty.fromLevel(0));
        assertSame(ModeDifficulty.ONE, ModeDifficulty.fromLevel(17));
    }
}
