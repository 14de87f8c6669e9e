package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.network.messages.GenerateVanillaAuthToken;
import com.prirevik.voxelgo.network.messages.VanillaAuthToken;
import app.SupportUtils;

/**
 * Creates a GenerateVanillaAuthToken for the redirect ("/" if none) and sends it to the server. Sets button's text to SENDING while
 * processing the request.
 */
final class VanillaLoginClickListener extends VisibleClickListener {
    final WrappedTextButton button;
    private String redirect;

    VanillaLoginClickListener(WrappedTextButton button, String redirect) {
        this.button = button;
        this.redirect = redirect;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Saved so the response handler can restore the label after the request.
        final String text = this.button.getText().toString();

        this.button.setLabelText(com.prirevik.voxelgo.go_ui.resources.UiResources.SENDING_TEXT);
        this.button.setDisabled(true);

        GenerateVanillaAuthToken request = new GenerateVanillaAuthToken();
        // A null redirect becomes "/", so the server always receives a path.
        request.redirect = this.redirect != null ? this.redirect : "/";
        request.addHandler(VanillaAuthToken.class, new VanillaTokenHandler(this, text));
        SupportUtils.game.getNetwork().send(request);
    }
}
