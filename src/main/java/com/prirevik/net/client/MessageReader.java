package com.prirevik.net.client;

import java.io.IOException;

import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Builds the received message from its bytes: the type name picks the class, whose constructor
 * reads the rest.
 */
public interface MessageReader {
    /**
     * @return the message, or null when its type name is unknown.
     */
    Message readMessage(MarkableInputStream stream) throws IOException;
}
