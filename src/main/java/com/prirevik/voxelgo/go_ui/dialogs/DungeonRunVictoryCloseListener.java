package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class DungeonRunVictoryCloseListener extends VisibleClickListener {
	private DungeonRunVictoryDialog owner;
	DungeonRunVictoryCloseListener(DungeonRunVictoryDialog dia) {
		owner = dia;
	}
	@Override
	public void onClick(InputEvent event) {
		// Runs the dialog's hide() when the close button is clicked.
		owner.hide();
	}
};
