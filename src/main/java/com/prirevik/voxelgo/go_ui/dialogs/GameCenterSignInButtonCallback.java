/*
 * Finishes a Game Center link that had to wait for sign-in. On success it links the service to the
 * listener's account and passes the dialog's refresh action along. A failed sign-in is dropped
 * without any message.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GameCenterSignInButtonCallback implements SignInCallback {

    private GameCenterButtonListener parent;
    private SocialService service;

    GameCenterSignInButtonCallback(GameCenterButtonListener parent, SocialService service) {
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
