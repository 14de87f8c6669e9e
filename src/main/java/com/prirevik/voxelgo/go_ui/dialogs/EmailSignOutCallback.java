/*
 * Continues an e-mail unlink started by SignToggleListener. When sign-out reports back, it unlinks
 * the account's e-mail provider and rebuilds the dialog. It then uses runAfterDelay with a delay
 * of 0.5 to schedule SignInDelayRunnable, which starts a fresh sign-in.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SignOutCallback;

final class EmailSignOutCallback implements SignOutCallback {
    final SignToggleListener toggle;

    EmailSignOutCallback(SignToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public final void onSignOutResult(boolean success) {
        // The success flag is not consulted; the unlink is requested for every result.
        SupportUtils.game.unlinkAccount(this.toggle.account.userInfo.userId, AuthProvider.EMAIL);
        this.toggle.dialog.refresh();
            UiIconPaths.runAfterDelay(new SignInDelayRunnable(this), 0.5F);
    }
}
