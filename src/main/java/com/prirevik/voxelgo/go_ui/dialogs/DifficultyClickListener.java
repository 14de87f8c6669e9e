/*
 * Handles a tap on a difficulty button. It records the tier on the owning screen, then either
 * reports it through the screen's callback or, if the user does not meet the tier's unlock rule at
 * tap time, shows the requirement as an error on the top screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

final class DifficultyClickListener extends VisibleClickListener {

    private DifficultyOption row;
    private ChooseDifficultyScreen screen;

    DifficultyClickListener(DifficultyOption row, ChooseDifficultyScreen selectScreen) {
        this.row = row;
        this.screen = selectScreen;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Set before the check, so the screen holds the tapped tier in both branches.
        this.row.owner.selectedDifficulty = this.row.difficulty;
        // Unlock is checked again against the current user instead of relying on the state when
        // the row was built.
        if (UnlockableStats.isUnlockedForDungeon(SupportUtils.game.getUser(), this.row.owner.zoneType, this.row.owner.selectedDifficulty)) {
            row.owner.callback.onSelected(this.row.owner.selectedDifficulty);
        } else {
            UnlockFeature reward = row.owner.getRewardFor(row.owner.selectedDifficulty);
            String descriptionString = UiResources.UNLOCK_REQUIREMENT_MESSAGE.format(DisplayStringUtil.unlockableName(reward), UnlockableStats.getRequirement(reward)).toString();
            SupportUtils.game.getScreenManager().getTopScreen().showError(descriptionString);
        }
    }
}
