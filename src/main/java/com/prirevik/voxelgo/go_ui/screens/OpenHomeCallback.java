/*
 * Dialog completion callback that leaves the dungeon map by popping the screen stack back to the
 * dungeon select screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

import app.SupportUtils;

final class OpenHomeCallback implements DialogCallback {
	private DungeonMapScreen screen;

	OpenHomeCallback(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		SupportUtils.game.getScreenManager().popToScreen(DungeonSelectScreen.class);
	}
}
