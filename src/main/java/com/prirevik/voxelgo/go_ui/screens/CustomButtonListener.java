/*
 * Runs when the mail's custom button fires: it reports the navigation to the server, opens the
 * destination stored under CUSTOM_BUTTON_DEST tagged "mail message", and hides the screen.
 * MailMessageScreen attaches it only when that destination is set.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.MailParam;

final class CustomButtonListener extends ChangeListener {

    private MailMessageScreen screen;

    CustomButtonListener(MailMessageScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        com.prirevik.voxelgo.game.ServerRequests.navigateFromMail(this.screen.message);
        com.prirevik.voxelgo.go_ui.UiNavHelper.navigateToUrl(this.screen.message.getParam(MailParam.CUSTOM_BUTTON_DEST), "mail message");
        this.screen.hide();
    }
}
