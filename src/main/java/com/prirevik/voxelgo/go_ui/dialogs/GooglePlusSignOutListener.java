/*
 * Click handler in a SocialLinkDialog that unlinks Google Plus from the current user. The service
 * is null-checked and signed out, with no callback, only if it exists and is signed in. The unlink
 * request and the dialog refresh run whether or not a sign-out took place.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;

final class GooglePlusSignOutListener extends VisibleClickListener {
    private SocialLinkDialog screen;

    GooglePlusSignOutListener(SocialLinkDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SocialService googlePlus = SupportUtils.game.getSocialServices().getGooglePlus();
        if (googlePlus != null && googlePlus.isSignedIn()) {
            googlePlus.signOut(null);
        }

        GameClient game = SupportUtils.game;
        game.unlinkAccount(game.getUser().getId(), AuthProvider.GOOGLE_PLUS);
        this.screen.refresh();
    }
}
