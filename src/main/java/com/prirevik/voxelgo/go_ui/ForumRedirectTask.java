/*
 * Runs on the render thread after a VanillaAuthToken arrives. It puts back the saved button label,
 * re-enables the button, and opens the forum sign-in URL built from the reply.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.VanillaAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import app.SupportUtils;

final class ForumRedirectTask implements Runnable {
    private ForumReplyHandler handler;
    private VanillaAuthToken response;

    ForumRedirectTask(ForumReplyHandler handler, VanillaAuthToken response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        // restore our form to default state
        handler.parent.form.setText(handler.text);
        handler.parent.form.setDisabled(false);

        try {
            // For example, a redirect "/a b" is sent as target=%2Fa+b, and the fixed authKey comes
            // before jwt.
            String url = response.url + // The base url
                    "?" + "authKey=JWTSSODefault&" + // Setup the auth key
                    "jwt=" + URLEncoder.encode(response.authToken, "UTF-8") + // Attach the jwt
                    // Add the target redirect url
                    "&target=" + URLEncoder.encode(response.redirect, "UTF-8");

            SupportUtils.game.getPlatform().loadURL(url);

        } catch (UnsupportedEncodingException e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
    }
}
