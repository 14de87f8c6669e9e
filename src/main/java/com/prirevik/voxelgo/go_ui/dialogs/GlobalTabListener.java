/*
 * Plays the tab sound and opens the global channel when the global tab button changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Listener for when the global tab is clicked
 */
final class GlobalTabListener extends ChangeListener {

	private ChatTabPanel panel;

	GlobalTabListener(ChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
		// The global channel has no entity, so id 0 is passed; selectChannel ignores the id
		// outside personal messages.
		panel.openChannel(ChatChannel.GLOBAL, 0L);
	}

}
