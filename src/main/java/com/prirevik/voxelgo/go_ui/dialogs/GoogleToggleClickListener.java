/*
 * Starts linking Google sign-in to the current user from the dialog's link button. A live session
 * is linked at once. Otherwise a sign-in starts first, and GoogleSignInCallback does the link on
 * success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class GoogleToggleClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    GoogleToggleClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        final SocialService signin = SupportUtils.game.getSocialServices().getGoogleSignIn();
        if (signin.isSignedIn()) {
            SupportUtils.game.linkAccount(signin, null, SupportUtils.game.getUser().getId(), null);
        } else {
            signin.signIn(new GoogleSignInCallback(this, signin));
        }
        // These run as soon as the sign-in call returns, whether or not the callback has reported
        // a result yet.
        owner.screen.refreshAccounts();
        owner.hide();
    }
}
