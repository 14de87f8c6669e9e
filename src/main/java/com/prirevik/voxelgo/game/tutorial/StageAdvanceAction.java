package com.prirevik.voxelgo.game.tutorial;

import addressUnused.addressUnused.IntCallback;

/**
 * Callback that hands off entirely to the owner's accessor.
 */
final class StageAdvanceAction implements IntCallback {
	private IntroTutorial2 owner;
	
	StageAdvanceAction(IntroTutorial2 tutorial) {
		owner = tutorial;
	}
	
	@Override
	public final void onEvent(int id) {
		IntroTutorial2.access$2900(owner);
	}
}
