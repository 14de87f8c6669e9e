/*
 * Dialog completion callback that marks results as shown on the map screen and then advances its
 * units by one tick.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;

final class RefreshMapCallback implements DialogCallback {
	private DungeonMapScreen screen;

	RefreshMapCallback(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		this.screen.markResultsShown();		
		this.screen.tickUnits();
	}
}
