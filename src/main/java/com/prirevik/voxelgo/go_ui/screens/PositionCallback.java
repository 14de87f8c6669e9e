/*
 * Result handler for a move request that stores the requested cell as the screen's position only
 * when the request succeeds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.GameCallback;

final class PositionCallback implements GameCallback {

	private DungeonMapScreen screen;
	private int targetX, targetY;

	PositionCallback(DungeonMapScreen screen, int cellX, int cellY) {
		this.screen = screen;
		this.targetX = cellX;
		this.targetY = cellY;
	}

	@Override
	public final void onResult(boolean success, Object arg1) {
		if (success) {
			this.screen.cellX = this.targetX;
			this.screen.cellY = this.targetY;
		} else {
			// On failure the position is left unchanged and the screen's current stats are
			// requested instead.
			this.screen.currentStats();
		}
	}
}
