/*
 * Receives the boss and difficulty picked in the boss list panel. It starts that dungeon through
 * the screen's startDungeon, which opens the revive screen, using the mode stored at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonStageListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DungeonBossCallback implements DungeonStageListener {
    private DungeonSelectScreen screen;
    private BattleMode mode;

    DungeonBossCallback(DungeonSelectScreen screen, BattleMode mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onStageSelected(UnitType stage, ModeDifficulty difficulty) {
        screen.startDungeon(mode, stage, difficulty);
    }
}
