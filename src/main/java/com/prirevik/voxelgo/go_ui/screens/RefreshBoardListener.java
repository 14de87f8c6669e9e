package com.prirevik.voxelgo.go_ui.screens;

import common.callback.IntCallback;

final class RefreshBoardListener implements IntCallback {
	private DungeonMapScreen screen;

	RefreshBoardListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onConfirm(int selectedCount) {
		// Clear the panel renderers
		this.screen.sceneRenderer.clear();

		this.screen.startHallwayWalk();
		this.screen.setUserInteracted(false);
	}
}
