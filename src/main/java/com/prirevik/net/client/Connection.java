package com.prirevik.net.client;

/**
 * A client's connection to a Grunt server. Messages go out through send and come back to the
 * listeners registered for their class, or to the dispatcher of the message they answer.
 */
public interface Connection {
    /**
     * Starts reading from the server; the listener hears onOpened once the connection is open.
     */
    void open() throws ConnectionException;

    /**
     * Closes the socket; the reading thread then ends and the listener hears onClosed.
     */
    void close();

    /**
     * Gives the message the next client id and writes it to the server.
     */
    void send(Message message) throws ConnectionException;

    /**
     * Registers the listener for received messages of the given class; a later registration for
     * the same class replaces it.
     */
    <M extends Message> void register(Class<M> message, MessageListener<M> messageListener);
}
