/*
 * Dialog completion callback that passes the two stored fade flags to the screen's setMapVisible
 * once the dialog completes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class ToggleCallback implements DialogCallback {
	private boolean fadeOut, fadeIn;
	private DungeonMapScreen screen;

	ToggleCallback(DungeonMapScreen screen, boolean fadeOut, boolean fadeIn) {
		this.screen = screen;
		this.fadeOut = fadeOut;
		this.fadeIn = fadeIn;
	}

	@Override
	public final void onComplete() {
		this.screen.setMapVisible(fadeOut, fadeIn);
	}
}
