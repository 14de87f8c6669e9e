/*
 * Click handler for the Continue button of a difficulty row: it blocks a resume while a run of
 * another difficulty is active, and otherwise reports the difficulty and closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class DifficultyResumeListener extends VisibleClickListener {
    private DifficultyOptionRow row;
    private DungeonKeySelectDialog dialog;
    private ModeDifficulty difficulty;

    DifficultyResumeListener(DifficultyOptionRow row, DungeonKeySelectDialog dialog, ModeDifficulty difficulty) {
        this.row = row;
        this.dialog = dialog;
        this.difficulty = difficulty;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The run is blocked only when the stored difficulty, counted one-based, differs from this
        // one and its depth is above zero; a stored depth of zero never blocks.
        if (difficulty == ModeDifficulty.ONE && row.owner.keyState != null && row.owner.keyState.modeDifficulty != ModeDifficulty.ONE.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        if (difficulty == ModeDifficulty.TWO && row.owner.keyState != null && row.owner.keyState.modeDifficulty != ModeDifficulty.TWO.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        // The callback is called before the dialog closes, so the receiver gets the choice while
        // the dialog is still open.
        row.owner.callback.onSelect(difficulty);
        row.owner.close();
    }
}
