/*
 * Handles a click on a member panel's friend button. It sends a remove or an add friend request
 * for the member's user id, then closes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class FriendToggleListener extends VisibleClickListener {
	
	private PlayerGuildRow member;
	private boolean isFriend;
	private GuildMemberPanel panel;
	
	FriendToggleListener(GuildMemberPanel panel, boolean alreadyFriend, PlayerGuildRow info) {
		this.panel = panel;
		this.isFriend = alreadyFriend;
		this.member = info;
	}

	@Override
	public void onClick(InputEvent event) {
		// isFriend is fixed when the panel is built and never updated here, so each listener only
		// ever sends one kind of request.
		if (isFriend) {
			ServerRequests.removeFriend(member.player.info.userId);
		} else {
			ServerRequests.addFriend(member.player.info.userId);
		}
		panel.close();
	}
}
