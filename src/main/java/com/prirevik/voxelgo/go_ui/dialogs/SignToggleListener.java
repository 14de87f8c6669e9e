/*
 * Click handler for the e-mail row's toggle button. The signedIn flag is captured when the row is
 * built, and each click acts on that snapshot. A signed-in snapshot signs out and continues in
 * EmailSignOutCallback; otherwise it signs in and continues in LinkCallback. The dialog hides
 * right after the request, without waiting for the result.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

final class SignToggleListener extends VisibleClickListener {
    final SocialAccountsDialog dialog;
    private boolean signedIn;
    final UserInfoResponse account;

    SignToggleListener(SocialAccountsDialog dialog, boolean signedIn, UserInfoResponse account) {
        this.dialog = dialog;
        this.signedIn = signedIn;
        this.account = account;
    }

    @Override
    public final void onClick(InputEvent event) {
        if(this.signedIn) {
            this.dialog.services.signOut(new EmailSignOutCallback(this));
        } else {
            this.dialog.services.signIn(new LinkCallback(this));
        }

        this.dialog.hide();
    }
}
