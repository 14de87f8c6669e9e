package com.prirevik.net.client;

public interface MessageHandler {
	/**
	 * @return true if the message has been handled.
	 */
	boolean handle(Connection conn, Message message);
}
