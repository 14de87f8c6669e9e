package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.Callback2;

/**
 * Completion callback that leaves the current screen.
 */
final class FinishCallback implements Callback2 {
	private BattleAttackScreen screen;
	
	FinishCallback(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		// Pops the top screen from the screen manager and does not use the held screen reference.
		SupportUtils.game.getScreenManager().popScreen();
	}
}
