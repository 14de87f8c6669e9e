/*
 * Handles the answer to the application dialog for an application-only guild. On the second button
 * (joining, since cancel comes first) it leaves the current guild, shows the application-sent
 * notice, disables the join button and applies through joinGuild with false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class JoinConfirmListener implements IntCallback {

    private JoinButtonClickListener owner;

    JoinConfirmListener(JoinButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(int buttonIndex) {
        if (buttonIndex == ConfirmDialogResult.SECOND) {
            GuildSummaryScreen.leaveGuild(this.owner.screen);
            this.owner.screen.showError(UiResources.applicationSentText.format(this.owner.screen.guildInfo.guildInfo.summary.name));
            this.owner.button.setDisabled(true);
            GuildSummaryScreen.joinGuild(this.owner.screen, false);
        }
    }
}
