package com.prirevik.voxelgo.game.data.quests;

/**
 * Integer constants for the states of RewardParser.parse; a state's value minus one indexes
 * RewardSwitchMaps.PARSE_STATE_CASES.
 */
final class RewardParseState {
    public static final int START = 1;
    public static final int NUMBER = 2;
    public static final int EXPRESSION = 3;
    public static final int BEFORE_TYPE = 4;
    public static final int TYPE = 5;
    public static final int AFTER_TYPE = 6;
    private static final int[] VALUES = {START, NUMBER, EXPRESSION, BEFORE_TYPE, TYPE, AFTER_TYPE};

    private RewardParseState() {
    }

    /** Every state, in order; a fresh copy each call. */
    static int[] values() {
        return VALUES.clone();
    }
}
