/*
 * Click handler for the button shown when a perk needs a higher guild level. It opens a new perk
 * dialog for GUILD_LEVEL, with no follow-up listener, and uses OpenGuildLevelCallback to rebuild
 * the original dialog once that one closes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class OpenGuildLevelListener extends VisibleClickListener {
	
	final GuildLevelRequest request;
	
	OpenGuildLevelListener(GuildLevelRequest request) {
		super();
		this.request = request;
	}
	
	@Override
	public final void onClick(InputEvent event) {
		final GuildLevelRequest levelRequest = new GuildLevelRequest(GuildPerk.GUILD_LEVEL);
		levelRequest.show().setCloseCallback(new OpenGuildLevelCallback(this));
	}
	
}
