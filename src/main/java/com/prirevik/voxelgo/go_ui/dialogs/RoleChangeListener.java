/*
 * Promote button action: notifies the handler with the member's user id, sends a PromoteToOfficer
 * carrying that id, then closes the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PromoteToOfficer;

final class RoleChangeListener extends VisibleClickListener {
	
	private PlayerGuildRow member;
	private GuildRole role;
	private MemberActionHandler listener;
	private GuildMemberPanel panel;
	
	RoleChangeListener(GuildMemberPanel panel, MemberActionHandler listener, PlayerGuildRow info, GuildRole role) {
		this.panel = panel;
		this.listener = listener;
		this.member = info;
		this.role = role;
	}

	@Override
	public void onClick(InputEvent event) {
		// A null handler is skipped, but the network message is still sent and the panel still
		// closes.
		if (listener != null) {
			listener.onPromoted(member.player.info.userId);
		}
		PromoteToOfficer promote = new PromoteToOfficer();
		promote.userToPromote = member.player.info.userId;
		// role is the member's role captured when the panel was built, not re-read at click time.
		promote.role = role;
		SupportUtils.game.getNetwork().send(promote);
		
		panel.close();
	}
}
