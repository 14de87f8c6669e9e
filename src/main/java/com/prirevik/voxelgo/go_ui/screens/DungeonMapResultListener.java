/*
 * Revive result handler for the dungeon map. A completed formation enters the simulation and marks
 * the results shown, and the screen stack then pops back to the map screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.simulation.formation.Formation;

import app.SupportUtils;

final class DungeonMapResultListener implements ReviveListener {
	private DungeonMapScreen screen;

	DungeonMapResultListener(DungeonMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete(BattleMode battleMode, Formation form) {
		this.screen.enterSimulation(form);
		this.screen.markResultsShown();
		SupportUtils.game.getScreenManager().popToScreen(DungeonMapScreen.class);
	}

	/**
	 * Floor info messages that DungeonReviveScreen.handleInput forwards here are ignored.
	 */
	@Override
	public final void onMessage(DungeonFloorInfo result) {
	}
}
