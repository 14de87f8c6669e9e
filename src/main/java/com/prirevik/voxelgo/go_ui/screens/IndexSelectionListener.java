package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Callback that ignores the selected index and sets the owner's target to its current value again,
 * passing false.
 */
final class IndexSelectionListener implements TweenCallback {
	
	private CountdownListener owner;
	
	IndexSelectionListener(CountdownListener listener) {
		owner = listener;
	}

	@Override
	public final void onEvent(int maxIndex, BaseTween<?> source) {
		owner.target.setValue(owner.target.getIndex(), false);
	}
}
