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
final class RoleUpgradeListener extends VisibleClickListener {
	
	private PlayerGuildRow member;
	private GuildRole role;
	private MemberActionHandler listener;
	private GuildMemberPanel panel;
	
	RoleUpgradeListener(GuildMemberPanel panel, MemberActionHandler listener, PlayerGuildRow info, GuildRole role) {
		this.panel = panel;
		this.listener = listener;
		this.member = info;
		this.role = role;
	}

	@Override
	public void onClick(InputEvent event) {
		if (listener != null) {
			listener.onDemoted(member.player.info.userId);
		}
		DemoteFromOfficer promote = new DemoteFromOfficer();
		promote.userToDemote = member.player.info.userId;
		promote.currentClientRole = role;
		SupportUtils.game.getNetwork().send(promote);
		
		panel.close();
	}
}
