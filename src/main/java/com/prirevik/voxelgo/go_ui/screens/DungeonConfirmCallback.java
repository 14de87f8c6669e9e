/*
 * Handles the difficulty picked in the epic key dialog opened by DungeonSelectListener.onStart. If
 * the screen has progress in the mode, it continues the run directly: it disables the action and
 * start buttons, syncs the activity start, requests the dungeon and shows loading text. Otherwise
 * it makes a fresh start through startDungeon with the chosen difficulty.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.dialogs.DifficultyCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.UnitType;

final class DungeonConfirmCallback implements DifficultyCallback {
    private DungeonSelectListener listener;
    private BattleMode mode;
    private UnitType unitType;
    private int level;
    private TextButton textButton;
    private Button button;

    DungeonConfirmCallback(DungeonSelectListener listener, BattleMode mode, UnitType unitType, int level, TextButton textButton, Button button) {
        this.listener = listener;
        this.mode = mode;
        this.unitType = unitType;
        this.level = level;
        this.textButton = textButton;
        this.button = button;
    }

    @Override
    public final void onSelect(ModeDifficulty stars) {
        if (this.listener.screen.hasProgress(this.mode)) {
            this.button.setDisabled(true);
            DungeonHelper.syncActivityStart(this.listener.screen.player);
            // In this branch the difficulty comes from the level stored at construction, through
            // ModeDifficulty.fromLevel, not from the stars argument.
            ServerRequests.getDungeon(this.mode, this.unitType, ModeDifficulty.fromLevel(this.level));
            this.textButton.setDisabled(true);
            this.textButton.setText(UiResources.loading.toString());
        } else {
            this.listener.screen.startDungeon(this.mode, this.unitType, stars);
        }
    }
}
