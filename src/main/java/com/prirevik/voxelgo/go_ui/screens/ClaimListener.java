/*
 * Handles the claim button on a mail message's rewards panel. It shows the rewards and requests
 * them from the server, then empties the list, removes the panel and returns to the mailbox
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import app.SupportUtils;

final class ClaimListener extends com.prirevik.voxelgo.go_ui.VisibleClickListener {

    private MailMessageScreen owner;
    private Stack stack;

    ClaimListener(MailMessageScreen owner, Stack stack) {
        this.owner = owner;
        this.stack = stack;
    }

    @Override
    public final void onClick(InputEvent event) {
        if (!this.owner.message.getRewards().isEmpty()) {
            com.prirevik.voxelgo.go_ui.UiIconPaths.showRewardsPopup(this.owner.skin, this.owner.message.getRewards());
            com.prirevik.voxelgo.game.ServerRequests.takeMailAttachments(this.owner.message);
            // The list is cleared only after the popup and the request have been given it. Once it
            // is empty, the check above makes later clicks do nothing.
            this.owner.message.getRewards().clear();
            this.stack.remove();
            SupportUtils.game.getScreenManager().popToScreen(MailboxScreen.class);
        }
    }
}
