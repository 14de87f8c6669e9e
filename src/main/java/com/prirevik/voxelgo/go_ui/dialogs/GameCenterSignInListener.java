/*
 * Click handler in a SocialLinkDialog that links Game Center to the current user. If the service
 * is already signed in, it links at once. Otherwise it starts a sign-in, and the link happens in
 * GameCenterSignInCallback once that succeeds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.platform.SocialService;

final class GameCenterSignInListener extends VisibleClickListener {
    private SocialLinkDialog screen;

    GameCenterSignInListener(SocialLinkDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SocialService gameCenter = SupportUtils.game.getSocialServices().getGameCenter();
        if (gameCenter.isSignedIn()) {
            SupportUtils.game.linkAccount(gameCenter, null, SupportUtils.game.getUser().getId(), null);
        } else {
            gameCenter.signIn(new GameCenterSignInCallback(this, gameCenter));
        }

        // The accounts refresh and the hide run straight after the request is issued, without
        // waiting for the sign-in callback.
        this.screen.screen.refreshAccounts();
        this.screen.hide();
    }
}
