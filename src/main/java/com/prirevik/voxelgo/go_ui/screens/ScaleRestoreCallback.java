/*
 * Runs when a CombatDebugWindow closes: depending on the window's hide code, it either restores
 * the battle screen's game speed and lifts a pause, or shows the combat result.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.DialogCallback;
import com.prirevik.voxelgo.go_ui.dialogs.CombatDebugWindow;

final class ScaleRestoreCallback implements DialogCallback {
	private BattleAttackScreen screen;
	private CombatDebugWindow target;
	private float savedScale;
	
	ScaleRestoreCallback(BattleAttackScreen screen, CombatDebugWindow target) {
		this.screen = screen;
		this.target = target;
		// Speed is captured at construction, so the restored value is the one in force when this
		// callback was built, not at closing.
		this.savedScale = screen.getGameSpeedValue();
	}

	@Override
	public final void onComplete() {
		if (this.target.getHideCode() != 1) {
			this.screen.setGameSpeed(this.savedScale);
			this.screen.popPause();
		}
		else {
			// Hide code 1 skips both the speed restore and the pause pop.
			this.screen.showCombatResult(false, true);
		}
	}
}
