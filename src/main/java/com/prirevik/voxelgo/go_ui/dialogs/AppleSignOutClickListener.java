/*
 * Handles the unlink button on the Apple row. It ends any live Apple session and asks the game to
 * drop the Apple link for the current user. It then rebuilds the dialog so the link row takes the
 * place of the unlink row.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class AppleSignOutClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    AppleSignOutClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        SocialService signInService = SupportUtils.game.getSocialServices().getAppleSignIn();
        if (signInService.isSignedIn()) {
            signInService.signOut(null);
        }
        // This runs even when no session was live, so a link already stored for the user is still
        // removed.
        SupportUtils.game.unlinkAccount(SupportUtils.game.getUser().getId(), AuthProvider.APPLE_SIGN_IN);
        owner.refresh();
    }
}
