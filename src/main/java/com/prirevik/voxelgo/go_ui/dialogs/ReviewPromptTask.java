package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.utils.Timer.Task;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;

/**
 * Shows the rate-app dialog once no battle or narrator is on screen.
 */
public final class ReviewPromptTask extends Task {

    private RateAppDialog dialog;

    protected ReviewPromptTask(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Postpone if we're in a battle or the narrator is showing
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        boolean inNarrative = SupportUtils.game.getStage().getRoot().findActor("NarratorView") != null;

        if (screen instanceof BattleAttackScreen || inNarrative) {
            UiIconPaths.runAfterDelay(this, 1.0f);
            return;
        }
        dialog.show(true);
    }

}
