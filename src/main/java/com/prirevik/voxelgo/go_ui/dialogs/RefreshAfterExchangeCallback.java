/*
 * Rebuilds the owning stamina panel when a reset-item request answers, whether or not it
 * succeeded.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class RefreshAfterExchangeCallback implements GameCallback {
	private DiamondExchangeListener parent;

	RefreshAfterExchangeCallback(DiamondExchangeListener listener) {
		this.parent = listener;
	}

	@Override
	public final void onResult(boolean result, Object context) {
		this.parent.panel.refresh();
	}
}
