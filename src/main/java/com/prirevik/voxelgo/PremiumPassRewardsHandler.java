/*
 * Listener that passes each premium pass rewards response to the app's handler and then fires its
 * event, so event listeners run only after handle has returned.
 */
package com.prirevik.voxelgo;

import com.prirevik.net.client.Connection;
import com.prirevik.net.client.MessageListener;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.PremiumPassRewardsResponse;

final class PremiumPassRewardsHandler implements MessageListener {

	private GameClient app;

	PremiumPassRewardsHandler(GameClient app) {
		this.app = app;
	}

	@Override
	public final void onReceive(Connection source, Message obj) {
		final PremiumPassRewardsResponse msg = (PremiumPassRewardsResponse) obj;
		app.handle(msg);
		app.fireEvent(PremiumPassRewardsResponse.class);
	}
}
