/*
 * Click handler for the auto-open chest setting: it sends the opposite of the user's current flag
 * value to the server, then flips the button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ChestToggleListener extends VisibleClickListener {
    private DungeonChestDialog screen;
    private Button toggleButton;

    ChestToggleListener(DungeonChestDialog screen, Button toggleButton) {
        this.screen = screen;
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The new value is read from the local user each click, so a flag of true sends false and
        // a flag of false sends true.
        ServerRequests.setFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST, !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST));
        // The button is toggled right after the request is sent, without waiting for any server
        // reply.
        toggleButton.toggle();
    }
}
