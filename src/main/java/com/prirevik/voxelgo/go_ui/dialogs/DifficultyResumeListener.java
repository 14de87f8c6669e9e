package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

/**
 * Continue click for a run in progress. There is no unlock or key check, since the run is already
 * paid for.
 */
final class DifficultyResumeListener extends VisibleClickListener {
    private DifficultyOptionRow row;
    private DungeonKeySelectDialog dialog;
    private StarLevel difficulty;

    DifficultyResumeListener(DifficultyOptionRow row, DungeonKeySelectDialog dialog, StarLevel difficulty) {
        this.row = row;
        this.dialog = dialog;
        this.difficulty = difficulty;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Same guard against runs at other levels as the purchase listeners; the matching level
        // always passes it.
        if (difficulty == StarLevel.ONE && row.owner.keyState != null && row.owner.keyState.modeDifficulty != StarLevel.ONE.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showNotice(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        if (difficulty == StarLevel.TWO && row.owner.keyState != null && row.owner.keyState.modeDifficulty != StarLevel.TWO.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showNotice(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        // Resuming reports the same difficulty to the callback as starting does.
        row.owner.callback.onSelect(difficulty);
        row.owner.close();
    }
}
