/*
 * Takes the count entered in a NumberInputDialog and resets the DUNGEON_EPIC dungeon with it,
 * using no unit type, difficulty ONE and the ForgeTest label, then reveals it. Unlike the average
 * chest test, the count is not capped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.screens.DebugScreen.DebugFloorsWindow;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Callback to receive the count from the count dialog and handle it.
 */
final class ForgeTestCallback implements CountCallback {

    private DebugFloorsWindow screen;

    ForgeTestCallback(DebugFloorsWindow screen) {
        this.screen = screen;
    }

    @Override
    public final void onCount(NumberInputDialog dialog, int count) {
        SupportUtils.resetDungeon(BattleMode.DUNGEON_EPIC, count, null, ModeDifficulty.ONE, "ForgeTest", "");
        SupportUtils.revealDungeon(BattleMode.DUNGEON_EPIC);
    }
}
