/*
 * Starts the Discourse sign-in flow when the button is clicked. It saves the label, shows a
 * loading label and disables the button, then asks the server for a token for targetUrl.
 * AuthReplyHandler and AuthRedirectTask finish the flow and restore the button.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;
import com.prirevik.voxelgo.network.messages.GenerateDiscourseAuthToken;
import app.SupportUtils;

final class SubmitClickListener extends VisibleClickListener {
    final WrappedTextButton form;
    private String targetUrl;

    SubmitClickListener(WrappedTextButton form, String targetUrl) {
        this.form = form;
        this.targetUrl = targetUrl;
    }

    @Override
    public final void onClick(InputEvent event) {
        String text = form.getText().toString();

        // disable the button and show that we're doing stuff in the background
        form.setLabelText(UiResources.LOADING);
        form.setDisabled(true);

        // ask the server to give us a token
        GenerateDiscourseAuthToken request = new GenerateDiscourseAuthToken();
        // Unlike the forum link, a null target is passed through unchanged.
        request.redirect = targetUrl;
        // The handler is attached before sending, so it is in place when the reply arrives.
        request.addHandler(DiscourseAuthToken.class, new AuthReplyHandler(this, text));
        SupportUtils.game.getNetwork().send(request);
    }
}
