/*
 * Runs the token login on click: it saves the label, disables the button and sends a token
 * request, and registers a DiscourseTokenHandler that later posts DiscourseLoginTask to restore
 * the button and open the URL.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;
import com.prirevik.voxelgo.network.messages.GenerateDiscourseAuthToken;
import app.SupportUtils;

/**
 * Creates a GenerateDiscourseAuthToken from a redirect string and sends it to the server. Sets button's text to SENDING while processing the
 * request.
 */
final class DiscourseLoginClickListener extends VisibleClickListener {
    final WrappedTextButton button;
    private String redirect;

    DiscourseLoginClickListener(WrappedTextButton button, String redirect) {
        this.button = button;
        this.redirect = redirect;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The label is captured before it is overwritten so the task can put it back; a button
        // reading Log in shows the sending text until the reply arrives.
        final String text = this.button.getText().toString();

        this.button.setLabelText(com.prirevik.voxelgo.go_ui.resources.UiResources.SENDING_TEXT);
        // Disabling blocks repeat clicks from sending more requests while one is pending.
        this.button.setDisabled(true);

        GenerateDiscourseAuthToken request = new GenerateDiscourseAuthToken();
        // The redirect is passed through as given, with no default.
        request.redirect = this.redirect;
        request.addHandler(DiscourseAuthToken.class, new DiscourseTokenHandler(this, text));
        SupportUtils.game.getNetwork().send(request);
    }
}
