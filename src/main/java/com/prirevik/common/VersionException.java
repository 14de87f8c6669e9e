/*
 * Unchecked exception that Version's string constructor throws for missing, non-integer or
 * negative parts, with the parse failure as its cause when there is one.
 */
package com.prirevik.common;

public final class VersionException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public VersionException() {
    }

    public VersionException(String message) {
        super(message);
    }

    public VersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
