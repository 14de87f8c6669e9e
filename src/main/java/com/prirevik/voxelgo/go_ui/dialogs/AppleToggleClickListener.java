/*
 * Starts linking Apple to the current user from the dialog's link button. A live session is reused
 * and linked at once. Otherwise a sign-in starts first, and AppleSignInCallback does the link on
 * success.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class AppleToggleClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    AppleToggleClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        final SocialService signin = SupportUtils.game.getSocialServices().getAppleSignIn();
        if (signin.isSignedIn()) {
            SupportUtils.game.linkAccount(signin, null, SupportUtils.game.getUser().getId(), null);
        } else {
            signin.signIn(new AppleSignInCallback(this, signin));
        }
        // These run as soon as the sign-in call returns, whether or not the callback has reported
        // a result yet.
        owner.screen.refreshAccounts();
        owner.hide();
    }
}
