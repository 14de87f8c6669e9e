/*
 * Tween-end callback that clears the user-interacted flag and then shows a chest window for one
 * dungeon entity, built with the screen and the screen's dungeon.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonChestWindow;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class OpenChestWindowListener implements TweenCallback {
	private DungeonMapScreen screen;
	private DungeonEntity dungeon;

	OpenChestWindowListener(DungeonMapScreen screen, DungeonEntity dungeon) {
		this.screen = screen;
		this.dungeon = dungeon;
	}

	@Override
	public final void onEvent(int selectedCount, BaseTween<?> source) {
		this.screen.setUserInteracted(false);
		new DungeonChestWindow(this.screen, this.screen.dungeon, this.dungeon).show();
	}
}
