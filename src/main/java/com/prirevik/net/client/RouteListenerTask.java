/*
 * Executor task that offers a reply to its registered handler first. When that handler is null,
 * returns false or throws, the message goes to the connection registry instead.
 */
package com.prirevik.net.client;

final class RouteListenerTask implements Runnable {
	private MessageHandler listener;
	private Message message;
	private ReceiveThread receiver;

	RouteListenerTask(ReceiveThread receiver, MessageHandler listener, Message message) {
		this.receiver = receiver;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public final void run() {
		boolean handled = false;
		MessageHandler messageHandler = listener;
		if (messageHandler != null) {
			try {
				handled = messageHandler.handle(receiver.connection, message);
			} catch (Exception e) {
				SocketConnection.log.error("Exception when routing a message of type " + message.getMessageType(), e);
			}
		}
		// Fall back to the connection's handler when the listener did not take the message.
		if (!handled) {
			try {
				receiver.connection.registry.handle(receiver.connection, message);
			} catch (Exception e2) {
				SocketConnection.log.error("Exception when routing a message of type " + message.getMessageType(), e2);
			}
		}
	}
}
