/*
 * Toggles Google Plus linking for one account from the social accounts dialog, based on its
 * googleLinked flag. When linked, it signs out, unlinks without asking for confirmation, and
 * requests a refresh. Otherwise it links at once if already signed in, or signs in first and links
 * in the callback. The dialog closes after either branch.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class GooglePlusButtonListener extends VisibleClickListener {

    final SocialAccountsDialog screen;
    final UserInfoResponse account;

    GooglePlusButtonListener(SocialAccountsDialog screen, UserInfoResponse account) {
        this.screen = screen;
        this.account = account;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        final SocialService plus = SupportUtils.game.getSocialServices().getGooglePlus();
        if (plus == null) {
            // Without a Google Plus service, the click is ignored and the dialog stays open.
            return;
        }
        if (screen.googleLinked) {
            plus.signOut(null);
            SupportUtils.game.unlinkAccount(account.userInfo.userId, AuthProvider.GOOGLE_PLUS);

            // The refresh is skipped when no refresh callback is set.
            if (screen.refreshCallback != null) {
                screen.refreshCallback.refreshAccounts();
            }
        } else {
            if (plus.isSignedIn()) {
                SupportUtils.game.linkAccount(plus, screen.refreshAction, account.userInfo.userId,
                        account.privateLoginInfo);
            } else {
                plus.signIn(new GooglePlusSignInCallback(this, plus));
            }
        }
        screen.hide();
    }
}
