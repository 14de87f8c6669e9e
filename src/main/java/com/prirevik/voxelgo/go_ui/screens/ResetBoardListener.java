/*
 * Tween-end callback that clears the scene renderer, enters the room on the emptied scene, and
 * clears the user-interacted flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResetBoardListener implements TweenCallback {
	private DungeonMapScreen screen;

	ResetBoardListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int selectedCount, BaseTween<?> source) {
		this.screen.sceneRenderer.clear();
		this.screen.enterRoom();
		this.screen.setUserInteracted(false);
	}
}
