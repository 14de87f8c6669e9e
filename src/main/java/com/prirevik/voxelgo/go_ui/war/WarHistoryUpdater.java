/*
 * Stores the received summaries on the screen, rebuilds its content, and then detaches the handler
 * from the original request.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarSummariesMessage;
import com.prirevik.voxelgo.network.messages.WarSummaryMessage;

final class WarHistoryUpdater implements Runnable {
	private WarHistoryReceiver receiver;
	private WarSummariesMessage response;

	WarHistoryUpdater(WarHistoryReceiver receiver, WarSummariesMessage response) {
		this.receiver = receiver;
		this.response = response;
	}

	@Override
	public final void run() {
		this.receiver.screen.history = this.response;
		this.receiver.screen.refreshContent();
		this.receiver.request.removeHandler(WarSummariesMessage.class);
	}
}
