package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.BattleFeature;

// Maps feature indices to the cases handled by BalanceChangeListener.
final class SlotStateSwitchMap {
    /**
     * One entry per BattleFeature value, at code - 1; only the mailbox (MAIL) and avatar codes
     * are non-zero, and every other entry falls to the default case.
     */
    static final int[] FEATURE_CASES = new int[BattleFeature.values().length];

    static {
        FEATURE_CASES[BattleFeature.MAIL - 1] = 1;
        FEATURE_CASES[BattleFeature.AVATAR - 1] = 2;
    }
}
