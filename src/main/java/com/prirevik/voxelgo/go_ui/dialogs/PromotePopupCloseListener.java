/*
 * Attached to the promote popup's close pill button; a click calls close on that popup.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class PromotePopupCloseListener extends VisibleClickListener {
	private ArenaPromotePopup popup;

	PromotePopupCloseListener(ArenaPromotePopup promotePopup) {
		this.popup = promotePopup;
	}

	@Override
	public final void onClick(InputEvent event) {
		this.popup.close();
	}
}
