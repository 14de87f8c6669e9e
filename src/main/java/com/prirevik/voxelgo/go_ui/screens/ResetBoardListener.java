package com.prirevik.voxelgo.go_ui.screens;

import common.callback.IntCallback;

final class ResetBoardListener implements IntCallback {
	private DungeonMapScreen screen;

	ResetBoardListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onConfirm(int selectedCount) {
		// The renderer is cleared before re-entering the room so old scene objects are not drawn
		// alongside the new ones.
		this.screen.sceneRenderer.clear();
		this.screen.enterRoom();
		this.screen.setUserInteracted(false);
	}
}
