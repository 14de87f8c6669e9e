/*
 * Tween-end callback that clears the scene renderer, loads the dungeon cell into the emptied scene
 * and then clears the screen's user-interacted flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ClearStateListener implements TweenCallback {
	private DungeonMapScreen screen;

	ClearStateListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int selectedCount, BaseTween<?> source) {
		// Clear
		this.screen.sceneRenderer.clear();
		this.screen.loadDungeonCell();
		this.screen.setUserInteracted(false);
	}
}
