/*
 * Click handler for the key-cost button when there is no run state. Checks run in a fixed order:
 * unlock, key count, then any other active run. Only when all pass does it report the difficulty
 * and close the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class KeyPurchaseListener extends VisibleClickListener {
    private DifficultyOptionRow row;
    private DungeonKeySelectDialog dialog;
    private boolean unlocked;
    private ModeDifficulty difficulty;
    private int keyCost;

    KeyPurchaseListener(DifficultyOptionRow row, DungeonKeySelectDialog dialog, boolean unlocked, ModeDifficulty difficulty, int keyCost) {
        this.row = row;
        this.dialog = dialog;
        this.unlocked = unlocked;
        this.difficulty = difficulty;
        this.keyCost = keyCost;
    }

    @Override
    public final void onClick(InputEvent event) {
        // A locked TWO shows its requirement message formatted with the dungeon's max floor; a
        // locked difficulty of any other kind shows a generic error.
        if (!unlocked) {
            if (difficulty == ModeDifficulty.TWO) {
                SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.DIFFICULTY_TWO_REQUIREMENT.format(DungeonStats.getMaxFloor()), false);
            } else {
                SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.ERROR);
            }
            return;
        }

        // The key count is read again at click time, so keys spent elsewhere after the row was
        // built still count; for example, a cost of 3 with 2 keys shows the not-enough-keys error.
        if (keyCost > SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_EPIC_KEY)) {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.NOT_ENOUGH_KEYS);
            return;
        }

        // This check runs only after unlock and key checks pass, so a locked or unaffordable
        // difficulty reports that first. A stored run of another difficulty at depth above zero
        // blocks the start, with difficulties compared one-based.
        if (difficulty == ModeDifficulty.ONE && row.owner.keyState != null && row.owner.keyState.modeDifficulty != ModeDifficulty.ONE.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        if (difficulty == ModeDifficulty.TWO && row.owner.keyState != null && row.owner.keyState.modeDifficulty != ModeDifficulty.TWO.ordinal() + 1 && row.owner.keyState != null && row.owner.keyState.depth > 0) {
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.OTHER_RUN_IN_PROGRESS);
            return;
        }

        // Reached only when every check passes; the callback runs before the dialog closes.
        row.owner.callback.onSelect(difficulty);
        row.owner.close();
    }
}
