/*
 * Handles the server reply to a perk upgrade. On success it hides the perk dialog, then calls the
 * dialog's follow-up listener, if one is set, with a null event. On failure nothing changes.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;

final class UpgradePerkCallback implements GameCallback {
	
	private UpgradePerkListener clickListener;
	
	UpgradePerkCallback(UpgradePerkListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onResult(boolean success, Object response) {
		if (success) {
			clickListener.request.hide();
			if (clickListener.request.listener != null) {
				clickListener.request.listener.onClick(null);
			}
		}
	}
	
}
