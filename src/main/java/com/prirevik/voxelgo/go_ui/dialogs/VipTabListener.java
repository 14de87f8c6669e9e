/*
 * Plays the tab sound and opens the VIP channel when the VIP tab button changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.network.messages.ChatChannel;

/**
 * Listener for when the VIP tab is clicked
 */
final class VipTabListener extends ChangeListener {

	private ChatTabPanel panel;

	VipTabListener(ChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SupportUtils.game.getSoundManager().playRandomVariant("ui_tab_button");
		// No lock check is made here; ChatTabPanel.selectChannel compares the VIP level and swaps
		// in the lock dialog.
		panel.openChannel(ChatChannel.VIP, 0L);
	}

}
