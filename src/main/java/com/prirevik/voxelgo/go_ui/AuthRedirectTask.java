/*
 * Finishes the forum sign-in flow on the render thread. It puts back the button label saved at
 * click time, re-enables the button, then builds the sign-in URL and asks the platform to load it.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import app.SupportUtils;

final class AuthRedirectTask implements Runnable {
    private AuthReplyHandler handler;
    private DiscourseAuthToken response;

    AuthRedirectTask(AuthReplyHandler handler, DiscourseAuthToken response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        // restore our form to default state
        handler.parent.form.setText(handler.text);
        handler.parent.form.setDisabled(false);

        // Both values are URL-encoded, so a token "a b" becomes "a+b" and a redirect "/t" becomes
        // "%2Ft".
        try {
            String url = SupportLinksStats.getValue(SupportLinkKey.DISCOURSE_AUTH_URL) + "?" + "jwt="
                    + URLEncoder.encode(response.authToken, "UTF-8") + "&redirect=" + URLEncoder.encode(response.redirect, "UTF-8");

            SupportUtils.game.getPlatform().loadURL(url);
        } catch (UnsupportedEncodingException e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
    }
}
