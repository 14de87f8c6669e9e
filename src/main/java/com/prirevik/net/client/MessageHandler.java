package com.prirevik.net.client;

public interface MessageHandler {
	/**
	 * @return true if the message has been handled.
	 */
	boolean handle(Connection2 conn, Message2 message);
}
