/*
 * Handles the war info reply that the stamina dialog requests when no match is loaded. It
 * unregisters itself from the request and posts a WarInfoRefreshTask, which applies the info and
 * rebuilds the dialog with the stored id and name.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;

final class ResponseListener implements MessageListener {
	final WarStaminaDialog2 dialog;
	private RequestGuildWarInfo request;
	final long unitId;
	final String unitName;
	final int count;

	ResponseListener(WarStaminaDialog2 dialog2, RequestGuildWarInfo request, long unitId, String unitName, int count) {
		this.dialog = dialog2;
		this.request = request;
		this.unitId = unitId;
		this.unitName = unitName;
		this.count = count;

	}

	@Override
	public final void onReceive(Connection connection, Message message) {

		GuildWarInfo rsp = (GuildWarInfo) message;
		request.removeHandler(rsp.getClass());
		// Posted through Gdx.app.postRunnable so the game state and widgets are changed on the
		// rendering thread.
		Gdx.app.postRunnable(new WarInfoRefreshTask(ResponseListener.this, rsp));

	}
}
