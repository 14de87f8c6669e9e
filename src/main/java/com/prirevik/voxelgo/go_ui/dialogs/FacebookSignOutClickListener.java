/*
 * Handles the unlink button on the Facebook row. It ends any live Facebook session and asks the
 * game to drop the Facebook link for the current user. It then rebuilds the dialog so the link row
 * returns.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AuthProvider;
import com.prirevik.voxelgo.platform.SocialService;
import app.SupportUtils;

final class FacebookSignOutClickListener extends VisibleClickListener {
    private SocialLinkDialog owner;

    FacebookSignOutClickListener(SocialLinkDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(InputEvent event) {
        SocialService signInService = SupportUtils.game.getSocialServices().getFacebook();
        if (signInService.isSignedIn()) {
            signInService.signOut(null);
        }
        // This runs even when no session was live, so a stored link is removed regardless.
        SupportUtils.game.unlinkAccount(SupportUtils.game.getUser().getId(), AuthProvider.FACEBOOK);
        owner.refresh();
    }
}
