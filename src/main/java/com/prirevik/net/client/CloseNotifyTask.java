package com.prirevik.net.client;

final class CloseNotifyTask implements Runnable {
	private ReceiveThread receiver;

	CloseNotifyTask(ReceiveThread receiver2) {
		receiver = receiver2;
	}

	@Override
	public final void run() {
		receiver.connection.listener.onClosed();
	}
}
