/*
 * Handles the answer to the guild-switch popup that JoinButtonClickListener opens for an open
 * guild. On the first button it leaves the current guild, relabels the join button, then joins the
 * screen's guild.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ApplyConfirmListener implements IntCallback {

    private JoinButtonClickListener owner;

    ApplyConfirmListener(JoinButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int buttonIndex) {
        if (buttonIndex == ConfirmDialogResult.FIRST) {
            GuildSummaryScreen.leaveGuild(this.owner.screen);
            this.owner.button.setLabelText(UiResources.joinedText);
            GuildSummaryScreen.joinGuild(this.owner.screen, true);
        }
    }
}
