/*
 * Receives the difficulty picked in the epic key dialog opened from onDungeonSelected. It starts
 * the epic dungeon through startDungeon with no boss unit type, passing DEFAULT.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.DifficultyCallback;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DungeonEpicCallback implements DifficultyCallback {
    private DungeonSelectScreen screen;
    private BattleMode mode;

    DungeonEpicCallback(DungeonSelectScreen screen, BattleMode mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onSelect(ModeDifficulty difficulty) {
        screen.startDungeon(mode, UnitType.DEFAULT, difficulty);
    }
}
