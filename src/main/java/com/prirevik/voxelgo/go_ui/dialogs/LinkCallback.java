/*
 * Finishes a link started from a sign toggle. Success links the toggle dialog's services to the
 * toggle's account with the dialog's refresh action, and failure shows a generic error notice.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.platform.SignInCallback;

import app.SupportUtils;

final class LinkCallback implements SignInCallback {
    
    private SignToggleListener toggle;

    LinkCallback(SignToggleListener toggle) {
        this.toggle = toggle;
    }
    
    @Override
    public final void onSignInResult(boolean bool) {
        if (bool) {
            SupportUtils.game.linkAccount(toggle.dialog.services, toggle.dialog.refreshAction,
                    toggle.account.userInfo.userId, toggle.account.privateLoginInfo);
        } else {
            SupportUtils.game.getScreenManager().getNotifier().showError(ActionError.ERROR);
        }
    }
}
