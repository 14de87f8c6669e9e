/*
 * Opens the personal message chat channel for the member's user id when clicked. Unlike the other
 * member panel listeners, it does not close the panel, so the panel stays behind the chat.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class PersonalMessageListener extends VisibleClickListener {
	
	private PlayerGuildRow member;

	private GuildMemberPanel panel;
	
	PersonalMessageListener(GuildMemberPanel panel, PlayerGuildRow info) {
		this.panel = panel;
		member = info;
	}

	@Override
	public void onClick(InputEvent event) {
		UiNavHelper.openChatChannel(ChatChannel.PERSONAL_MESSAGE, member.player.info.userId);
	}
}
