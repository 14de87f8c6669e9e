package com.prirevik.voxelgo.go_ui.screens;

import addressUnused.callback.IntCallback;

/**
 * Callback that ignores the selected index and sets the owner's target to its current value again,
 * passing false.
 */
final class IndexSelectionListener implements IntCallback {
	
	private CountdownListener owner;
	
	IndexSelectionListener(CountdownListener listener) {
		owner = listener;
	}

	@Override
	public final void onSelected(int maxIndex) {
		owner.target.setValue(owner.target.getValue(), false);
	}
}
