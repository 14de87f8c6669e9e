package com.prirevik.voxelgo.game.data.quests;

final class RewardSwitchMaps {

    // Maps each reward parse state to its case in RewardParser.parse.
    static final int[] PARSE_STATE_CASES;

    static {
        // Indexed by the state value minus one, as used in RewardParser.parse.
        PARSE_STATE_CASES = new int[RewardParseState.values().length];
        PARSE_STATE_CASES[0] = 1;
        PARSE_STATE_CASES[1] = 2;
        PARSE_STATE_CASES[2] = 3;
        PARSE_STATE_CASES[3] = 4;
        PARSE_STATE_CASES[4] = 5;
        PARSE_STATE_CASES[5] = 6;
    }

}
