/*
 * Callback handed to the single-item use request from BuyStaminaBatchListener; it keeps a
 * reference to that listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class BuyStaminaBatchCallback implements GameCallback {
	private BuyStaminaBatchListener parent;

	@Override
	public final void onResult(boolean result, Object context) {
	}

	BuyStaminaBatchCallback(BuyStaminaBatchListener listener) {
		this.parent = listener;
	}

}
