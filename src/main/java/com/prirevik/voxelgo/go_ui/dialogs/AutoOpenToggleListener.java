/*
 * Handles a click on the auto-open toggle: it asks the server to set the automatic dungeon chest
 * opening account flag to the opposite of the user's current value, then flips the button locally
 * without waiting for any answer.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

import app.SupportUtils;

final class AutoOpenToggleListener extends VisibleClickListener {
    private DungeonChestWindow owner;
    private Button toggleButton;

    AutoOpenToggleListener(DungeonChestWindow owner, Button toggleButton) {
        this.owner = owner;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        ServerRequests.setFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST, !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST));
        this.toggleButton.toggle();
    }
}
