package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that shows the owner's screen's combat result once the pending animations are done;
 * the battle ended on its own, so it never counts as a retreat.
 */
final class IndexSelectionListener implements TweenCallback {
	
	private CountdownListener owner;
	
	IndexSelectionListener(CountdownListener listener) {
		owner = listener;
	}

	@Override
	public final void onEvent(int maxIndex, BaseTween<?> source) {
		owner.target.showCombatResult(owner.target.hasNextWave(), false);
	}
}
