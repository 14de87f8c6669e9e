/*
 * Click handler for a timed perk's activate button. It sends an activation request for the
 * dialog's perk, passing an ActivateTimedPerkCallback that reaches the dialog through this
 * listener's request field.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ActivateTimedPerkListener extends VisibleClickListener {
	final GuildLevelRequest request;
	
	ActivateTimedPerkListener(GuildLevelRequest request) {
		super();
		this.request = request;
	}
	
	@Override
	public final void onClick(InputEvent event) {
		ServerRequests.activateTimeGuildPerk(this.request.perk, new ActivateTimedPerkCallback(this));
	}
}
