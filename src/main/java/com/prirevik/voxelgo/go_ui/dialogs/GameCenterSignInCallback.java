/*
 * Completion callback for the Game Center sign-in that GameCenterSignInListener starts. On success
 * it links the now signed-in service to the current user's id, passing null for the refresh action
 * and the login info. On failure it does nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SocialService;

final class GameCenterSignInCallback implements SignInCallback {
    private GameCenterSignInListener listener;
    private SocialService gameCenter;

    GameCenterSignInCallback(GameCenterSignInListener listener, SocialService gameCenter) {
        this.listener = listener;
        this.gameCenter = gameCenter;
    }

    @Override
    public final void onSignInResult(boolean success) {
        if (success) {
            SupportUtils.game.linkAccount(this.gameCenter, null, SupportUtils.game.getUser().getId(), null);
        }

    }
}
