/*
 * Tween-end callback that sets the screen's dungeon state to request an exit, then clears the
 * user-interacted flag so input is free again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class EnableFlagListener2 implements TweenCallback {
	private DungeonMapScreen screen;

	EnableFlagListener2(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onEvent(int selectedAmount, BaseTween<?> source) {
		this.screen.dungeonState.exitRequested = true;
		this.screen.setUserInteracted(false);
	}
}
