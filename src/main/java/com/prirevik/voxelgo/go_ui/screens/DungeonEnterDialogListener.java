package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonChestDialog;

import common.callback.IntCallback;

/**
 * On confirm, the map's input is unblocked before the chest dialog opens, and the map screen is
 * set as its close listener.
 */
final class DungeonEnterDialogListener implements IntCallback {
	private DungeonMapScreen screen;
	private DungeonEntity dungeon;

	DungeonEnterDialogListener(DungeonMapScreen screen, DungeonEntity dungeon) {

		this.screen = screen;
		this.dungeon = dungeon;
	}

	@Override
	public final void onConfirm(int selectedAmount) {
		this.screen.setUserInteracted(false);
		DungeonChestDialog chestDialog = new DungeonChestDialog(this.screen.dungeon, this.dungeon);
		chestDialog.setOnCloseListener(screen);
		chestDialog.isCancellationRequested();
	}
}
