/*
 * Handles a click on the forum link button. It saves the button's current label, shows a loading
 * label and disables the button, then sends a token request whose reply goes to ForumReplyHandler.
 * The button stays disabled until ForumRedirectTask restores it.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.GenerateVanillaAuthToken;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;
import app.SupportUtils;

final class ForumLinkClickListener extends VisibleClickListener {
    final WrappedTextButton form;
    private String path;

    ForumLinkClickListener(WrappedTextButton form, String path) {
        this.form = form;
        this.path = path;
    }

    @Override
    public final void onClick(InputEvent event) {
        // This label is captured before it is replaced by the loading text, so the reply handler
        // can restore it.
        String text = form.getText().toString();

        // disable the button and show that we're doing stuff in the background
        form.setLabelText(UiResources.LOADING);
        form.setDisabled(true);

        // ask the server to give us a token
        GenerateVanillaAuthToken request = new GenerateVanillaAuthToken();
        String resolvedPath = this.path;
        // A null path falls back to "/", so the server always gets a redirect value.
        if (resolvedPath == null) {
            resolvedPath = "/";
        }
        request.redirect = resolvedPath;
        // The handler is attached before sending, so the reply cannot arrive before a listener for
        // it exists.
        request.addHandler(VanillaAuthToken.class, new ForumReplyHandler(this, text));
        SupportUtils.game.getNetwork().send(request);
    }
}
