/*
 * Listener that casts each incoming message to a server notice, gives it to the app's handler,
 * then fires the ServerNotice event.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ServerNotice;

final class ServerNoticeHandler implements MessageListener {
	private GameClient app;

	ServerNoticeHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		final ServerNotice notice = (ServerNotice) obj;
		app.handle(notice);
		app.fireEvent(ServerNotice.class);
	}
}
