/*
 * Change handler for the replay button on arena-defeat mail rows. It sends the same
 * take-attachments request as the claim button, shows no rewards popup, and then dims the row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.MailMessage;

final class MessageDeleteListener extends ChangeListener {

    private MessageRow row;
    private MailMessage message;

    MessageDeleteListener(MessageRow row, MailMessage message) {
        this.row = row;
        this.message = message;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        ServerRequests.takeMailAttachments(this.message);
        this.row.dim();
    }
}
