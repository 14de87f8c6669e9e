/*
 * Handles the menu's settings button, which only the roles listed in the menu's switch get. It
 * closes the menu, then calls onSettings.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class SettingsListener extends VisibleClickListener {

	private MemberMenuPanel menu;
	private MenuCallbacks callbacks;
	
	SettingsListener(MemberMenuPanel menu, MenuCallbacks callbacks) {
		this.menu = menu;
		this.callbacks = callbacks;
	}
	
	@Override
	public void onClick(InputEvent event) {
		menu.close();
		callbacks.onSettings();
	}
}
