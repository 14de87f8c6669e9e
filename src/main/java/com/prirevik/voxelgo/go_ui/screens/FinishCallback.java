/*
 * Dialog completion callback that leaves the current screen by popping the game's screen manager
 * once, whatever the dialog's outcome.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.DialogCallback;

final class FinishCallback implements DialogCallback {
	private BattleAttackScreen screen;
	
	FinishCallback(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		SupportUtils.game.getScreenManager().popScreen();
	}
}
