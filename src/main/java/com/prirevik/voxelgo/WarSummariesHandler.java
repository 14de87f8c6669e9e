/*
 * Listener that hands each war summaries message to the app and then fires the WarSummariesMessage
 * event. The event fires only if handle returns without throwing.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.WarSummariesMessage;

final class WarSummariesHandler implements MessageListener {

	private GameClient app;

	WarSummariesHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		final WarSummariesMessage msg = (WarSummariesMessage) obj;
		app.handle(msg);
		app.fireEvent(WarSummariesMessage.class);
	}
}
