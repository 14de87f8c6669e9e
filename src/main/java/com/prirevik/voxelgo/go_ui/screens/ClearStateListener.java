package com.prirevik.voxelgo.go_ui.screens;

import common.callback.IntCallback;

final class ClearStateListener implements IntCallback {
	private DungeonMapScreen screen;

	ClearStateListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onConfirm(int selectedCount) {
		// Clear
		this.screen.sceneRenderer.clear();
		// Reloads the current cell onto a freshly cleared renderer, then unblocks input.
		this.screen.loadDungeonCell();
		this.screen.setUserInteracted(false);
	}
}
