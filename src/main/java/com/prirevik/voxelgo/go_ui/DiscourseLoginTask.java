/*
 * Runs on the application thread once the token reply arrives, undoing the click listener's
 * sending state and handing the platform a login URL that carries the token and redirect as query
 * parameters.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinksStats;
import com.prirevik.voxelgo.network.messages.DiscourseAuthToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import app.SupportUtils;

/**
 * Restores the button's text and opens the Discourse login URL built from the received token.
 */
final class DiscourseLoginTask implements Runnable {
    private DiscourseTokenHandler outer;
    private DiscourseAuthToken token;

    DiscourseLoginTask(DiscourseTokenHandler outer, DiscourseAuthToken token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public final void run() {
        // Reaches the button through the handler's listener and restores the label captured before
        // the request.
        this.outer.outer.button.setText(this.outer.text);
        this.outer.outer.button.setDisabled(false);

        try {
            // Both values are URL-encoded so reserved characters stay inside their parameter; a
            // redirect of /t/a b becomes %2Ft%2Fa+b.
            String loginUrl = SupportLinksStats.getValue(SupportLinkKey.DISCOURSE_AUTH_URL) + "?jwt="
                    + URLEncoder.encode(this.token.authToken, "UTF-8") + "&redirect="
                    + URLEncoder.encode(this.token.redirect, "UTF-8");
            SupportUtils.game.getPlatform().loadURL(loginUrl);
        } catch (UnsupportedEncodingException e) {
            SupportUtils.game.getPlatform().handleSilentException(e);
        }
    }
}
