/*
 * Listener that ignores the message content and clears the app's baseImage flag whenever its
 * message arrives.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;

final class FlagResetHandler implements MessageListener {

	private GameClient app;

	FlagResetHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		app.baseImage.set(false);
	}
}
