/*
 * Click handler for the dialog's invite button. It sends an add-friend server request for the user
 * the dialog shows, and reads that user id from the dialog's account at click time.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class AddFriendListener extends VisibleClickListener {
    private SocialAccountsDialog dialog;

    AddFriendListener(SocialAccountsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(InputEvent event) {
            com.prirevik.voxelgo.game.ServerRequests.addFriend(this.dialog.account.userInfo.userId);
    }
}
