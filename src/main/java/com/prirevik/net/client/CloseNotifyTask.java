/*
 * Executor task that tells the connection's listener the connection closed once receiving stops.
 */
package com.prirevik.net.client;

final class CloseNotifyTask implements Runnable {
	private ReceiveThread receiver;

	CloseNotifyTask(ReceiveThread receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		receiver.connection.listener.onClosed();
	}
}
