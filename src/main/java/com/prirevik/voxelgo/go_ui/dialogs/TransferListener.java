/*
 * Transfer button action: opens a ConfirmDialog holding the member's user id and a
 * TransferCallback. The kick and the panel close happen in that callback, not here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;

final class TransferListener extends VisibleClickListener {
	
	private PlayerGuildRow member;
	/**
	 * Package-visible so that TransferCallback can reach the handler and the panel after
	 * confirmation.
	 */
	final MemberActionHandler handler;
	final GuildMemberPanel panel;
	
	TransferListener(GuildMemberPanel panel, PlayerGuildRow info, MemberActionHandler handler) {
		this.panel = panel;
		this.member = info;
		this.handler = handler;
	}
	
	@Override
	public void onClick(InputEvent event) {
		ConfirmDialog confirm = new ConfirmDialog(member.player.info.userId, new TransferCallback(this));
        confirm.show();
	}
}
