package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.WarLog;

/**
 * Passes a war's log straight to the game client, where getBattleLog and the spar log screen read
 * it.
 */
final class WarLogHandler implements MessageListener {

	private GameClient app;

	WarLogHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		WarLog log = ((WarLog) obj);
		app.handle(log);
	}
}
