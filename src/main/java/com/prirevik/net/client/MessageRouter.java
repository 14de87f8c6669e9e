package com.prirevik.net.client;

/**
 * Grunt connections only throw MessageRouter exceptions.
 */
public final class MessageRouter extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Single checked type for connection failures; the cause carries the underlying IO or
     * reflection error.
     */
    public MessageRouter(final String message, final Throwable cause) {
        super(message, cause);
    }

    public MessageRouter(final String message) {
        super(message);
    }
}
