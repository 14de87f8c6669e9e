package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

/**
 * Click handler for the chest dialog's open button: it asks the server to enter the dungeon room
 * and passes the rest reward amount on to the result callback.
 */
final class OpenDialogListener extends VisibleClickListener {
    final DungeonChestDialog owner;
    private boolean enabled;

    OpenDialogListener(DungeonChestDialog owner, boolean enabled) {
        this.owner = owner;
        // The passed flag is ignored; the listener always starts enabled.
        this.enabled = true;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Once the dialog is marked collected, further clicks send no new request.
        if (!enabled || owner.collected) {
            return;
        }

        // The amount is computed from the local user at click time and carried by the callback to
        // applyRestRewards.
        int multiplier = DungeonHelper.getRestRewardAmount(SupportUtils.game.getUser());
        ServerRequests.enterDungeonRoom(owner.dungeon, owner.dungeonEntry, true, new ChestResultCallback(this, multiplier));
    }
}
