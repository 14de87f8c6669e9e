package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CloseButtonListener3 extends VisibleClickListener {
	private VictoryDialog2 owner;
	CloseButtonListener3(VictoryDialog2 dia) {
		owner = dia;
	}
	@Override
	public void onClick(InputEvent event) {
		// Runs the dialog's getEndIndex when the close button is clicked.
		owner.hide();
	}
};
