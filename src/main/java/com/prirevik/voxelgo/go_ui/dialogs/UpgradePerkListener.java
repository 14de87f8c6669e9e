/*
 * Click handler for a levelled perk's upgrade button. It sends an upgrade request for the dialog's
 * perk, passing an UpgradePerkCallback that reaches the dialog through this listener's request
 * field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class UpgradePerkListener extends VisibleClickListener {
	
	final GuildLevelRequest request;
	
	UpgradePerkListener(GuildLevelRequest request) {
		super();
		this.request = request;
	}
	
	@Override
	public final void onClick(InputEvent event) {
		ServerRequests.upgradeGuildPerk(this.request.perk, new UpgradePerkCallback(this));
	}
}
