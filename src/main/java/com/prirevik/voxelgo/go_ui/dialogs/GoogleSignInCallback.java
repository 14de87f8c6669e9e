/*
 * Completes a Google link that had to begin with a sign-in. The toggle listener hands this
 * callback to signIn. A successful result links the service to the current user's id, and a failed
 * one links nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class GoogleSignInCallback implements SignInCallback {

    private GoogleToggleClickListener owner;
    private SocialService account;
    GoogleSignInCallback(GoogleToggleClickListener owner, SocialService account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public final void onSignInResult(boolean success) {
        // we call dismiss() after this call
        if (success) {
            SupportUtils.game.linkAccount(account, null, SupportUtils.game.getUser().getId(), null);
        }
    }
}
