/*
 * Added to the name field only when the screen disables name editing. A click then opens the
 * rename panel bound to that field if canChangeName allows it, and otherwise shows the
 * cannot-change-name error.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildRenamePanel;
import com.prirevik.voxelgo.errors.ActionError;

final class GuildNameClickListener extends VisibleClickListener
{
    private CreateGuildScreen screen;

    GuildNameClickListener(final CreateGuildScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(final InputEvent event) {
        if (this.screen.canChangeName()) {
            new GuildRenamePanel(this.screen.nameField).show();
        } else {
            this.screen.showError(ActionError.CANT_CHANGE_GUILD_NAME);
        }
    }

}
