/*
 * Difficulty levels one to sixteen, looked up from one-based level numbers.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.net.client.io.BinaryCodec;

public enum ModeDifficulty {
    ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE,

    /** Levels past twelve. */
    THIRTEEN,
    FOURTEEN,
    FIFTEEN,
    SIXTEEN;
    
    /**
     * Cached once because values() builds a new array on each call.
     */
    private static ModeDifficulty[] allValues = ModeDifficulty.values();

    public static ModeDifficulty fromLevel(int level) {
        // Level is one-based: level 1 becomes ordinal 0 (ONE), and ONE is also the fallback
        // argument.
        return BinaryCodec.fromOrdinal(ModeDifficulty.class, level - 1, ONE);
    }

    /**
     * Returns the shared cached array, so callers must not modify it.
     */
    public static ModeDifficulty[] getAllValues() {
        return allValues;
    }
}
