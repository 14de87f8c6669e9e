/*
 * Takes the count entered in a NumberInputDialog, resets the dungeon for the stored mode, unit
 * type and difficulty under the AverageChestTest label, then reveals that mode's dungeon.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.screens.DebugScreen.DebugFloorsWindow;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

/**
 * Callback to receive the count from the count dialog and handle it.
 */
final class AverageChestTestCallback implements CountCallback {

    private DebugFloorsWindow host;
    private BattleMode mode;
    private UnitType request;
    private ModeDifficulty difficulty;

    AverageChestTestCallback(DebugFloorsWindow host, BattleMode mode, UnitType request, ModeDifficulty difficulty) {
        this.host = host;
        this.mode = mode;
        this.request = request;
        this.difficulty = difficulty;
    }

    @Override
    public final void onCount(NumberInputDialog dialog, int count) {
        // For DUNGEON_BOSS the count is capped at the boss floor total: if getBossFloors returns
        // 10 and 25 was entered, the reset uses 10. Other modes pass the count unchanged.
        if (mode == BattleMode.DUNGEON_BOSS) {
            count = Math.min(count, DungeonStats.getBossFloors(request, difficulty));
        }
        SupportUtils.resetDungeon(mode, count, request, difficulty, "AverageChestTest", "");
        SupportUtils.revealDungeon(mode);
    }
}
