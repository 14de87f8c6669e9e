package com.prirevik.voxelgo.game.tutorial;

import addressUnused.addressUnused.IntCallback;

/**
 * Callback that only counts down the owner's outstanding items.
 */
final class CountdownTickAction implements IntCallback {
	private IntroTutorial owner;
	
	CountdownTickAction(IntroTutorial tutorial) {
		owner = tutorial;
	}
	
	@Override
	public final void onEvent(int id) {
		// Nothing here checks for zero, so the count can go negative.
		--owner.pendingCount;
	}
}
