/*
 * Change handler for the claim button on reward mail rows. It shows the message's rewards in a
 * popup built on the given skin context, sends the request to take the mail attachments, and then
 * dims the row to mark it handled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

final class MessageClaimListener extends ChangeListener {

    private MessageRow row;
    private AtlasSkin screen;
    private MailMessage message;

    MessageClaimListener(MessageRow row, AtlasSkin screen, MailMessage message) {
        this.row = row;
        this.screen = screen;
        this.message = message;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The popup is built from the message's own reward list before the request is sent, so it
        // does not depend on that request's result.
        UiIconPaths.showRewardsPopup(this.screen, this.message.getRewards());
        ServerRequests.takeMailAttachments(this.message);
        this.row.dim();
    }
}
