/*
 * Runs when the reset-purchase cost dialog is confirmed, and sends a server request to reset the
 * difficulty mode for the listener's item.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

final class ItemTapCallback implements ConfirmCallback {

	private ItemTapListener listener;

	ItemTapCallback(ItemTapListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm() {
	    ServerRequests.resetDifficultyMode(this.listener.item);
	}
	
}
