package com.prirevik.net.client;

/**
 * Interface for listeners for received messages of a particular type
 */
public interface MessageListener<T extends Message> {
    /**
     * Called with the connection the message arrived on.
     */
    void onReceive(Connection connection, T message);
}
