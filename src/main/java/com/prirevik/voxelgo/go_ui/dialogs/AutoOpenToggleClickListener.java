/*
 * Flips the account flag that makes dungeon trap chests open themselves, when the user clicks the
 * auto-open row in the trap dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AutoOpenToggleClickListener extends VisibleClickListener {
    private DungeonTrapWindow window;
    private Button button;
    AutoOpenToggleClickListener(DungeonTrapWindow window, Button button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(InputEvent event) {
        // Sends the opposite of the flag as the local user currently holds it, so each click
        // requests the other state.
        ServerRequests.setFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST, !SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST));
        // Flips the checkbox image straight away instead of waiting for the server's answer.
        button.toggle();
    }
}
