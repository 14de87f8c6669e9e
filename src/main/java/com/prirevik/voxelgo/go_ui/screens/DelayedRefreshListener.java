package com.prirevik.voxelgo.go_ui.screens;

import addressUnused.addressUnused.StateCallback;

/**
 * Rebuilds the screen view on any state change, whatever the index.
 */
final class DelayedRefreshListener implements StateCallback {
	private BattleAttackScreen screen;
	
	DelayedRefreshListener(BattleAttackScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onChanged(int index) {
		screen.refreshView();
	}
}
