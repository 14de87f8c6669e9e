/*
 * Callback handed to the counted item-use request from BuyStaminaCountListener; it keeps a
 * reference to that listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class BuyStaminaCountCallback implements GameCallback {
	private BuyStaminaCountListener parent;

	@Override
	public final void onResult(boolean result, Object context) {
	}

	BuyStaminaCountCallback(BuyStaminaCountListener listener) {
		this.parent = listener;
	}

}
