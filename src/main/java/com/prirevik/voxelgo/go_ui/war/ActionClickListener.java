/*
 * Closes the stamina dialog it was built with whenever a click is reported; the dialog attaches it
 * to its back button.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class ActionClickListener extends VisibleClickListener {
	private WarStaminaDialog2 dialog;

	ActionClickListener(WarStaminaDialog2 dialog2) {
		this.dialog = dialog2;
	}

	@Override
	public final void onClick(InputEvent event) {
		dialog.close();
	}
}
