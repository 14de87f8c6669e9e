package com.prirevik.net.client;

final class RouteMessageTask implements Runnable {
	private Message message;
	private ReceiveThread receiver;

	RouteMessageTask(ReceiveThread receiver2, Message message2) {
		receiver = receiver2;
		message = message2;
	}

	@Override
	public final void run() {
		try {
			receiver.connection.registry.handle(receiver.connection, message);
		} catch (Exception e) {
			SocketConnection.log.error("Exception when routing a message of type " + message.getMessageType(), e);
		}
	}
}
