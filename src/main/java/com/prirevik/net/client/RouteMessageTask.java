/*
 * Executor task that routes a message the server sent on its own to the connection registry,
 * logging any exception with the message type.
 */
package com.prirevik.net.client;

final class RouteMessageTask implements Runnable {
	private Message message;
	private ReceiveThread receiver;

	RouteMessageTask(ReceiveThread receiver, Message message) {
		this.receiver = receiver;
		this.message = message;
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
