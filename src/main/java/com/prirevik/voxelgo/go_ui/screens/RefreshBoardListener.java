/*
 * Tween-end callback that clears the panel renderers, starts the hallway walk on the emptied
 * scene, and clears the user-interacted flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RefreshBoardListener implements TweenCallback {
	private DungeonMapScreen screen;

	RefreshBoardListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int selectedCount, BaseTween<?> source) {
		// Clear the panel renderers
		this.screen.sceneRenderer.clear();

		this.screen.startHallwayWalk();
		this.screen.setUserInteracted(false);
	}
}
