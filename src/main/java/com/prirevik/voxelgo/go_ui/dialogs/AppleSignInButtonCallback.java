/*
 * Finishes an Apple link that had to wait for sign-in. On success it links the service to the
 * listener's account and passes the dialog's refresh action along. On failure nothing happens and
 * no message is shown.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class AppleSignInButtonCallback implements SignInCallback {

    private AppleSignInButtonListener parent;
    private SocialService service;

    AppleSignInButtonCallback(AppleSignInButtonListener parent, SocialService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public final void onSignInResult(boolean success) {
        if (success) {
            SupportUtils.game.linkAccount(service, parent.screen.refreshAction,
                    parent.account.userInfo.userId, parent.account.privateLoginInfo);
        }
    }
}
