/*
 * Task difficulty levels, with DEFAULT at ordinal 0; getValues returns one array cached at class
 * load.
 */
package com.prirevik.voxelgo.network.messages;

public enum FactionEventDifficulty {
    DEFAULT, EASY, MEDIUM, HARD, VERY_HARD;

    private static final FactionEventDifficulty[] VALUES = values();

    public static FactionEventDifficulty[] getValues() {
        return VALUES;
    }
}
