/*
 * Acts on the answer to the Apple unlink confirmation, and any result other than confirmed leaves
 * everything as is. On confirm it signs out of the service and unlinks the account from the Apple
 * provider. It refreshes the account list only when a refresh callback is set, and then closes the
 * panel passed to the listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;

final class AppleSignInUnlinkCallback implements IntCallback {
    private AppleSignInButtonListener parent;
    private SocialService service;

    AppleSignInUnlinkCallback(AppleSignInButtonListener parent, SocialService service) {
        this.parent = parent;
        this.service = service;
    }

    @Override
    public final void accept(int result) {
        if (result == ConfirmDialogResult.CONFIRMED) {
            service.signOut(null);
            SupportUtils.game.unlinkAccount(parent.account.userInfo.userId,
                    AuthProvider.APPLE_SIGN_IN);
            if (parent.screen.refreshCallback != null) {
                parent.screen.refreshCallback.refreshAccounts();
            }
            parent.panel.hide();
        }
    }
}
