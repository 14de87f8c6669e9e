/*
 * Handles the revive button. When nothing needs a revive, it shows a notice and hides the dialog.
 * Otherwise it sends a revive-all request, and ProceedCallback hides the dialog on reply.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ProceedClickListener extends VisibleClickListener {
    final DungeonChoiceDialog dialog;

    ProceedClickListener(DungeonChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The count is recomputed from live user data at click time, not taken from the numbers
        // shown when the dialog was built.
        if (dialog.countUnassigned() == 0) {
            SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.nothingToReviveText, false);
            dialog.hide();
        }
        else {
            // With no dungeon, no request is sent and the dialog stays open.
            if (dialog.dungeon != null) {
                ServerRequests.dungeonReviveAll(dialog.dungeon, new ProceedCallback(this));
            }
        }
    }
}
