/*
 * Attached only to the blue demote button, which the member panel adds when
 * GuildPermissions.canDemote allows the viewer's role over the member's role.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.DemoteFromOfficer;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.GuildRole;

/**
 * Demote action: calls the handler's onDemoted, sends DemoteFromOfficer with the member's role
 * when the panel was built, then closes the panel.
 */
final class RoleDowngradeListener extends VisibleClickListener {
	
	private PlayerGuildRow member;
	private GuildRole role;
	private MemberActionHandler listener;
	private GuildMemberPanel panel;
	
	RoleDowngradeListener(GuildMemberPanel panel, MemberActionHandler listener, PlayerGuildRow info, GuildRole role) {
		this.panel = panel;
		this.listener = listener;
		this.member = info;
		this.role = role;
	}

	@Override
	public void onClick(InputEvent event) {
		// A null handler is skipped; the message is sent either way.
		if (listener != null) {
			listener.onDemoted(member.player.info.userId);
		}
		DemoteFromOfficer demote = new DemoteFromOfficer();
		demote.userToDemote = member.player.info.userId;
		// The role was captured at build time, so a change made after the panel opened is not
		// reflected in what is sent.
		demote.currentClientRole = role;
		SupportUtils.game.getNetwork().send(demote);
		
		panel.close();
	}
}
