/*
 * Last step of the e-mail re-link chain. When the delayed sign-in succeeds, it links the dialog's
 * e-mail service for the dialog's account and passes the dialog's refresh action along. It reaches
 * the dialog and the account back through SignInDelayRunnable, EmailSignOutCallback and
 * SignToggleListener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.platform.SignInCallback;

final class SignInCompleteCallback implements SignInCallback {
    private SignInDelayRunnable delayed;

    SignInCompleteCallback(SignInDelayRunnable delayed) {
        this.delayed = delayed;
    }

    @Override
    public final void onSignInResult(boolean success) {
        if (success) {
            SupportUtils.game.linkAccount(this.delayed.callback.toggle.dialog.services, this.delayed.callback.toggle.dialog.refreshAction, this.delayed.callback.toggle.account.userInfo.userId, this.delayed.callback.toggle.account.privateLoginInfo);
        }

    }
}
