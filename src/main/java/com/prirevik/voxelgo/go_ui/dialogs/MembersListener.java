/*
 * Handles the menu's members button. It closes the menu, then calls onMembers, so the callback
 * runs after the menu is gone.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class MembersListener extends VisibleClickListener {

	private MemberMenuPanel menu;
	private MenuCallbacks callbacks;
	
	MembersListener(MemberMenuPanel menu, MenuCallbacks callbacks) {
		this.menu = menu;
		this.callbacks = callbacks;
	}
	
	@Override
	public void onClick(InputEvent event) {
		menu.close();
		callbacks.onMembers();
	}
}
