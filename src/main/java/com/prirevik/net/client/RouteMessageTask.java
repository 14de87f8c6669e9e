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
			receiver.connection.handler.handle(receiver.connection, message);
		} catch (Exception e) {
			Connection3.LOG.error("Exception when routing a message of type " + message.getTypeName(), e);
		}
	}
}
