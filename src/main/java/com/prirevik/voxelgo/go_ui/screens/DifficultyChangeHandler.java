/*
 * Handles a pick on the difficulty list by saving it as this mode's challenge difficulty, going
 * back to the mountain screen and rebuilding that screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import app.SupportUtils;

final class DifficultyChangeHandler implements com.prirevik.voxelgo.go_ui.widgets.EntrySelectListener {
    private MountainScreen screen;

    DifficultyChangeHandler(MountainScreen screen) {
        this.screen = screen;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.EntrySelectListener
    public final void onSelected(ModeDifficulty data) {
        // This is saved before refresh runs, because refresh reads the difficulty back from
        // UserPreference for the button text, the enemies and the rewards.
        com.prirevik.voxelgo.util.UserPreference.setChallengeDifficulty(this.screen.mountainType, data);
        SupportUtils.game.getScreenManager().popToScreen(MountainScreen.class);
        this.screen.refresh();
    }
}
