/*
 * Checked exception that connection code throws for failures, carrying a message and, where one
 * exists, the underlying cause.
 */
package com.prirevik.net.client;

/**
 * Grunt connections only throw ConnectionException exceptions.
 */
public final class ConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConnectionException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public ConnectionException(final String message) {
        super(message);
    }
}
