/*
 * Click handler for a whole mail row. Unless the event is already handled, it plays a button
 * sound, pushes a screen showing the message, and dims the row to mark it opened.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.screens.MailMessageScreen;
import app.SupportUtils;

final class MessageOpenListener extends VisibleClickListener {

    private MessageRow row;
    private MailMessage message;

    MessageOpenListener(MessageRow row, MailMessage message) {
        this.row = row;
        this.message = message;
    }

    @Override
    public final void onClick(InputEvent event) {
        // An event already marked handled, for example by a listener on a child actor, does not
        // open the message or play the sound.
        if (!event.isHandled()) {
            SupportUtils.game.getSoundManager().playRandomVariant("ui_no_background_button");
            SupportUtils.game.getScreenManager().showScreen(new MailMessageScreen(this.message));
            this.row.dim();
        }
    }
}
