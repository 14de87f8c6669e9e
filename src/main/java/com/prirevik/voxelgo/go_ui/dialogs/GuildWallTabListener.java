/*
 * Plays the tab sound and opens the guild wall channel when the guild wall tab button changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Listener for when the guild wall tab is clicked
 */
final class GuildWallTabListener extends ChangeListener {

	private GuildChatTabPanel panel;

	GuildWallTabListener(GuildChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
		// Guild channels are looked up without an id, so 0 is passed.
		panel.openChannel(ChatChannel.GUILD_WALL, 0L);
	}

}
