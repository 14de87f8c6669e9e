/*
 * Starts linking Facebook to the current user from the dialog's link button. A live session is
 * linked at once. Otherwise a sign-in starts first, and FacebookSignInCallback links on success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class FacebookToggleClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    FacebookToggleClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        final SocialService fb = SupportUtils.game.getSocialServices().getFacebook();
        if (fb.isSignedIn()) {
            SupportUtils.game.linkAccount(fb, null, SupportUtils.game.getUser().getId(), null);
        } else {
            fb.signIn(new FacebookSignInCallback(this, fb));
        }
        // These run as soon as the sign-in call returns, whether or not the callback has reported
        // a result yet.
        owner.screen.refreshAccounts();
        owner.hide();
    }
}
