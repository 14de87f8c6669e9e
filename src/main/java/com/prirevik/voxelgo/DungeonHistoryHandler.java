/*
 * Listener that casts each incoming message to a dungeon history and passes it to the app's
 * handler; any other message type throws ClassCastException.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.DungeonHistory;

final class DungeonHistoryHandler implements MessageListener {

	private GameClient app;

	DungeonHistoryHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		DungeonHistory history = ((DungeonHistory) obj);
		app.handle(history);
	}
}
