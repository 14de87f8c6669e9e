package com.prirevik.voxelgo.go_ui.screens;

import common.callback.IntCallback;

final class EnableFlagListener2 implements IntCallback {
	private DungeonMapScreen screen;

	EnableFlagListener2(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onConfirm(int selectedAmount) {
		// Only flags the exit request for the dungeon state to act on later, then unblocks input.
		this.screen.dungeonState.exitRequested = true;
		this.screen.setUserInteracted(false);
	}
}
