/*
 * Finishes a Google Sign-In link that had to wait for sign-in. On success it links the service to
 * the listener's account with the dialog's refresh action. On failure it shows an error through
 * the dialog's Google-specific error method rather than the general one.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GoogleSignInButtonCallback implements SignInCallback {

    private GoogleSignInButtonListener parent;
    private SocialService service;

    GoogleSignInButtonCallback(GoogleSignInButtonListener parent, SocialService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public final void onSignInResult(boolean success) {
        if (success) {
            SupportUtils.game.linkAccount(service, parent.screen.refreshAction,
                    parent.account.userInfo.userId, parent.account.privateLoginInfo);
        } else {
            SocialAccountsDialog.showGoogleSignInError(parent.screen, "An error occurred while signing in");
        }
    }
}
