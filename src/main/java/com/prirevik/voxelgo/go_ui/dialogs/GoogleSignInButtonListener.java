/*
 * Toggles Google Sign-In linking for one account from the social accounts dialog, using the
 * dialog's gamesLinked flag as the linked state. When linked, it signs out, unlinks from the
 * Google Sign-In provider without confirmation, and requests a refresh. Otherwise it links at once
 * if already signed in, or signs in first and links in the callback. The dialog closes after
 * either branch.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GoogleSignInButtonListener extends VisibleClickListener {

    final SocialAccountsDialog screen;
    final UserInfoResponse account;

    GoogleSignInButtonListener(SocialAccountsDialog screen, UserInfoResponse account) {
        this.screen = screen;
        this.account = account;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        final SocialService googleSignIn = SupportUtils.game.getSocialServices().getGoogleSignIn();
        if (googleSignIn == null) {
            // Without a Google Sign-In service, the click is ignored and the dialog stays open.
            return;
        }
        if (screen.gamesLinked) {
            googleSignIn.signOut(null);
            SupportUtils.game.unlinkAccount(account.userInfo.userId, AuthProvider.GOOGLE_SIGN_IN);

            if (screen.refreshCallback != null) {
                screen.refreshCallback.refreshAccounts();
            }
        } else {
            if (googleSignIn.isSignedIn()) {
                SupportUtils.game.linkAccount(googleSignIn, screen.refreshAction, account.userInfo.userId,
                        account.privateLoginInfo);
            } else {
                googleSignIn.signIn(new GoogleSignInButtonCallback(this, googleSignIn));
            }
        }
        screen.hide();
    }
}
