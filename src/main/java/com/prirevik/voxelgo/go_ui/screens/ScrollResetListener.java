package com.prirevik.voxelgo.go_ui.screens;

import addressUnused.addressUnused.StateCallback;

/**
 * Turns off transform on the content table when the state changes.
 */
final class ScrollResetListener implements StateCallback {
	private BattleAttackScreen screen;
	
	ScrollResetListener(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onChanged(int index) {
		// The index is ignored; every change resets transform.
		screen.contentTable.setTransform(false);
	}
}
