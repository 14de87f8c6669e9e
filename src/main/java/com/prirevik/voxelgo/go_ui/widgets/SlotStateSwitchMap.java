package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.BattleFeature;

// Maps feature indices to the cases handled by BalanceChangeListener.
final class SlotStateSwitchMap {
    /**
     * One entry per BattleFeature value; only indices 13 and 12 are non-zero, and every other
     * entry falls to the default case.
     */
    static final int[] FEATURE_CASES = new int[BattleFeature.values().length];

    static {
        FEATURE_CASES[13] = 1;
        FEATURE_CASES[12] = 2;
    }
}
