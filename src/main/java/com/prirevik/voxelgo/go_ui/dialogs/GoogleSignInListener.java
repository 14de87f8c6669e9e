/*
 * Click handler in a SocialLinkDialog that unlinks the Google sign-in provider from the current
 * user. It signs the service out, with no callback, when it is signed in, then requests the unlink
 * and refreshes the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;

final class GoogleSignInListener extends VisibleClickListener {
    private SocialLinkDialog screen;

    GoogleSignInListener(SocialLinkDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(InputEvent event) {
        SocialService googleSignIn = SupportUtils.game.getSocialServices().getGoogleSignIn();
        // getGoogleSignIn is used without a null check, so a service must exist wherever this
        // handler is attached.
        if (googleSignIn.isSignedIn()) {
            googleSignIn.signOut(null);
        }

        GameClient game = SupportUtils.game;
        game.unlinkAccount(game.getUser().getId(), AuthProvider.GOOGLE_SIGN_IN);
        this.screen.refresh();
    }
}
