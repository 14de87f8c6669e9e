/*
 * Receives the user id from ConfirmDialog through LongCallback. It notifies the handler if there
 * is one, sends KickFromGuild for that id, then closes the member panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.prirevik.voxelgo.network.messages.KickFromGuild;

final class TransferCallback implements LongCallback {

	private TransferListener transfer;
	
	TransferCallback(TransferListener listener) {
		this.transfer = listener;
	}
	
	@Override
	public void onResult(long result) {
		// handler and panel are read through TransferListener's package-visible fields.
		if (transfer.handler != null) {
			transfer.handler.onTransferred(result);
		}
		KickFromGuild kick = new KickFromGuild();
		kick.userToKick = result;
		SupportUtils.game.getNetwork().send(kick);
		transfer.panel.close();
	}

}
