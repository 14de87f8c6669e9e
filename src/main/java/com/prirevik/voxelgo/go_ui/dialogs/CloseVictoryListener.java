/*
 * Click handler for the close button on a victory popup: a click only hides the owning popup, with
 * no server request or resource check.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseVictoryListener extends VisibleClickListener {
	private VictoryPopup owner;

	CloseVictoryListener(VictoryPopup victoryPopup) {
		this.owner = victoryPopup;
	}

	@Override // com.prirevik.voxelgo.go_ui.VisibleClickListener
	public final void onClick(InputEvent inputEvent) {
		this.owner.hide();
	}
}
