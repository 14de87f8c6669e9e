package com.prirevik.voxelgo.go_ui.screens;

<<<<<<< HEAD
import com.prirevik.voxelgo.go_ui.DialogCallback;
=======
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;
>>>>>>> part/ui-ds

import app.SupportUtils;

final class OpenHomeCallback implements DialogCallback {
	private DungeonMapScreen screen;

	OpenHomeCallback(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		// The stored screen is unused. Completion always opens the dungeon select screen.
		SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
	}
}
