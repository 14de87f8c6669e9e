/*
 * Runs on the application thread once the token reply arrives, restoring the button and opening a
 * login URL built from the server-supplied base URL, a fixed authKey, the token and the target
 * path.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import app.SupportUtils;

/**
 * Restores the button's text and opens the Vanilla login URL built from the received token.
 */
final class VanillaLoginTask implements Runnable {
    private VanillaTokenHandler outer;
    private VanillaAuthToken token;

    VanillaLoginTask(VanillaTokenHandler outer, VanillaAuthToken token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public final void run() {
        // Puts back the label the click listener saved and re-enables the button.
        this.outer.outer.button.setText(this.outer.text);
        this.outer.outer.button.setDisabled(false);

        try {
            // Token and redirect are URL-encoded; a redirect of / is sent as target=%2F.
            String loginUrl = this.token.url + "?authKey=JWTSSODefault&jwt="
                    + URLEncoder.encode(this.token.authToken, "UTF-8") + "&target="
                    + URLEncoder.encode(this.token.redirect, "UTF-8");
            SupportUtils.game.getPlatform().loadURL(loginUrl);
        } catch (UnsupportedEncodingException e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
    }
}
