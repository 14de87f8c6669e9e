/*
 * Toggles Facebook linking for one account from the social accounts dialog. If the dialog marks
 * Facebook as linked, it signs out, unlinks the account and asks for an account refresh. Otherwise
 * it links at once when already signed in, or signs in first and links in the callback. Unlike the
 * Apple and Game Center buttons, unlinking needs no confirmation. The dialog closes after either
 * branch.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.platform.SocialService;

import app.SupportUtils;

final class FacebookButtonListener extends VisibleClickListener {

    final SocialAccountsDialog screen;
    final UserInfoResponse account;

    FacebookButtonListener(SocialAccountsDialog screen, UserInfoResponse account) {
        this.screen = screen;
        this.account = account;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        final SocialService facebook = SupportUtils.game.getSocialServices().getFacebook();
        // Without a Facebook service, the click is ignored and the dialog stays open.
        if (facebook == null) {
            return;
        }
        // The refresh is only requested when a refresh callback is set.
        if (screen.facebookLinked) {
            facebook.signOut(null);
            SupportUtils.game.unlinkAccount(account.userInfo.userId, AuthProvider.FACEBOOK);

            if (screen.refreshCallback != null) {
                screen.refreshCallback.refreshAccounts();
            }
        } else {
            if (facebook.isSignedIn()) {
                SupportUtils.game.linkAccount(facebook, screen.refreshAction, account.userInfo.userId,
                        account.privateLoginInfo);
            } else {
                facebook.signIn(new FacebookSignInButtonCallback(this, facebook));
            }
        }
        screen.hide();
    }
}
