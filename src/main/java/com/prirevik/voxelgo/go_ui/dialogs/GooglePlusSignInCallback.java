/*
 * Finishes a Google Plus link that had to wait for sign-in. On success it links the service to the
 * listener's account with the dialog's refresh action. On failure, unlike the Apple, Facebook and
 * Game Center callbacks, it shows a sign-in error through the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GooglePlusSignInCallback implements SignInCallback {

    private GooglePlusButtonListener parent;
    private SocialService service;

    GooglePlusSignInCallback(GooglePlusButtonListener parent, SocialService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public final void onSignInResult(boolean success) {
        if (success) {
            SupportUtils.game.linkAccount(service, parent.screen.refreshAction,
                    parent.account.userInfo.userId, parent.account.privateLoginInfo);
        } else {
            SocialAccountsDialog.showSignInError(parent.screen, "An error occurred while signing in");
        }
    }
}
