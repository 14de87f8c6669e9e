/*
 * Runs on the render thread after the war info reply: the game handles the info first, so the
 * dialog's refresh then finds a loaded match.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import app.SupportUtils;

final class WarInfoRefreshTask implements Runnable {

	private ResponseListener listener;
	private GuildWarInfo info;

	WarInfoRefreshTask(ResponseListener listener, GuildWarInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public final void run() {
		SupportUtils.game.handle(info);
		listener.dialog.refresh(listener.unitId, listener.unitName);
	}
}
