/*
 * An unchecked exception for parse failures; TsvReader wraps IOExceptions in it, so callers need
 * not declare checked exceptions.
 */
package com.prirevik.common.parse;

public final class ParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
