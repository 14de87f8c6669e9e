/*
 * Tween-end callback that opens a chest dialog for one dungeon entity, together with the screen's
 * dungeon.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonChestDialog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class DungeonEnterDialogListener implements TweenCallback {
	private DungeonMapScreen screen;
	private DungeonEntity dungeon;

	DungeonEnterDialogListener(DungeonMapScreen screen, DungeonEntity dungeon) {

		this.screen = screen;
		this.dungeon = dungeon;
	}

	@Override
	public final void onEvent(int selectedAmount, BaseTween<?> source) {
		// The user-interacted flag is cleared before the dialog opens. The screen is the dialog's
		// close callback, so closing the dialog notifies it.
		this.screen.setUserInteracted(false);
		DungeonChestDialog chestDialog = new DungeonChestDialog(this.screen.dungeon, this.dungeon);
		chestDialog.setCloseCallback(screen);
		chestDialog.show();
	}
}
