/*
 * Sends the player to the VIP screen when the go-to-VIP button in ChatTabPanel's locked VIP dialog
 * changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

/**
 * Listener for the link to the VIP page
 */
final class VipLinkListener extends ChangeListener {
	private ChatTabPanel panel;
	
	VipLinkListener(ChatTabPanel parent) {
		this.panel = parent;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		UiNavHelper.navigateTo(ScreenId.VIP, "");
	}

}
