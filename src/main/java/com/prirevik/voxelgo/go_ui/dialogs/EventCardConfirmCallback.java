package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.EventCardDisplay;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

/**
 * Confirm dialog result handler that runs the card's action only on the second button, the one
 * labelled with the card's purchase text (the first, confirmText, only closes the details).
 */
final class EventCardConfirmCallback implements IntCallback {

	private EventsPanel panel;
	private EventCardDisplay cardInfo;
	private SpecialEvent event;

	EventCardConfirmCallback(EventsPanel panel, EventCardDisplay cardInfo, SpecialEvent event) {
		this.panel = panel;
		this.cardInfo = cardInfo;
		this.event = event;
	}

	@Override
	public final void accept(int callbackState) {
		// The action is checked again because the dialog may close long after it opened. Empty
		// actions are never recorded or opened.
		if (callbackState == ConfirmDialogResult.SECOND && !this.cardInfo.getAction().isEmpty()) {
			ServerRequests.recordEventCardAction(this.event);
			UiNavHelper.navigateToUrl(this.cardInfo.getAction(), "eventCard");
		}
	}
}
