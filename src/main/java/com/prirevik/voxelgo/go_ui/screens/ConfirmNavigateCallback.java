/*
 * Handles the answer from the back-confirmation dialog of ScreenWithInfoButton, popping the screen
 * stack back to the owner's target screen only when the result equals CONFIRMED.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ConfirmNavigateCallback implements IntCallback {
	private ScreenWithInfoButton owner;
	
	ConfirmNavigateCallback(ScreenWithInfoButton owner) {
		this.owner = owner;
	}

	@Override
	public final void accept(int id) {
		if (id == ConfirmDialogResult.CONFIRMED) {
			// targetScreen is read when the answer arrives, not when this callback is built.
			SupportUtils.game.getScreenManager().popToScreen(owner.targetScreen);
		}
	}}
