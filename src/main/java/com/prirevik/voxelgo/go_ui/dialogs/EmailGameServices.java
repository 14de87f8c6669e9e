/*
 * Adapts the e-mail login stored on the dialog's account to the SocialService interface, so the
 * e-mail row can be handled like the other providers. Signed-in state comes only from the email
 * field. Sign-out clears that field and reports success, while sign-in always reports failure. The
 * leaderboard, achievement, profile and listener methods do nothing, and no cached id is kept.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.ProfileCallback;
import com.prirevik.voxelgo.platform.SignInCallback;
import com.prirevik.voxelgo.platform.SignOutCallback;
import com.prirevik.voxelgo.platform.SocialService;

// Presents the account's e-mail login as a social service; signing in is not supported.
final class EmailGameServices implements SocialService {
    private SocialAccountsDialog dialog;

    EmailGameServices(SocialAccountsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void signOut(SignOutCallback callback) {
        // Platform e-mail state is cleared before the local field, so both are empty by the time
        // the callback runs.
        SupportUtils.game.getPlatform().clearAccountEmailTypes();
        // The empty string, rather than null, makes isSignedIn return false, so the next dialog
        // refresh drops the e-mail row.
        this.dialog.account.privateLoginInfo.email = "";
        callback.onSignOutResult(true);
    }

    @Override
    public final boolean isSignedIn() {
        // Both null and empty count as signed out; any non-empty address counts as signed in.
        return this.dialog.account.privateLoginInfo.email != null && !this.dialog.account.privateLoginInfo.email.isEmpty();
    }

    @Override
    public final void reportTotalHeroPowerToLeaderboard(int power) {
    }

    @Override
    public final void showLeaderboard() {
    }

    @Override
    public final void showHomePage() {
    }

    @Override
    public final void achievementUpdate(int achievement, String value) {
    }

    @Override
    public final void clearListeners() {
    }

    @Override
    public final void signIn(SignInCallback callback) {
        callback.onSignInResult(false);
    }

    @Override
    public final String getCachedID() {
        return null;
    }

    @Override
    public final void requestUserInfo(ProfileCallback callback) {
    }

    @Override
    public final AuthProvider getAuthType() {
        return AuthProvider.EMAIL;
    }
}
