/*
 * Finishes a Facebook link that had to wait for sign-in. On success it links the service to the
 * listener's account with the dialog's refresh action. A failed sign-in is dropped without any
 * message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class FacebookSignInButtonCallback implements SignInCallback {

    private FacebookButtonListener parent;
    private SocialService service;

    FacebookSignInButtonCallback(FacebookButtonListener parent, SocialService service) {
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
