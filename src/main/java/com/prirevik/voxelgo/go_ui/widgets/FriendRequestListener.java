/*
 * Sends an add-friend request through ServerRequests for the user whose profile the card last
 * showed; the card adds this button only on linked profiles of other users.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class FriendRequestListener
extends VisibleClickListener {
    private PlayerCardPanel panel;
    
    FriendRequestListener(PlayerCardPanel playerCardPanel) {
        this.panel = playerCardPanel;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        com.prirevik.voxelgo.game.ServerRequests.addFriend(this.panel.profile.userInfo.userId);
    }
}
