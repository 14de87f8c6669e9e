package com.prirevik.common.expression;

/**
 * A runtime exception thrown during various aspects of expression parsing / compilation / evaluation 
 * 
 */
public class ExpressionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new exception
     */
    public ExpressionException() {
        // Intentionally left blank
    }

    /**
     * Creates a new exception with the given message
     * 
     * @param message the message
     */
    public ExpressionException(String message) {
        super(message);
    }

    /**
     * Creates a new exception with the given message and cause
     * 
     * @param message the message
     * @param cause the cause
     */
    public ExpressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
