package org.pelritra.math;

/**
 <p>Runtime exception for expression errors</p>
 */
public final class ExpressionException extends RuntimeException {

    /**
     <p>Constructs a new ExpressionException</p>
     */
    public ExpressionException() {

    }

    /**
     <p>Constructs a new ExpressionException with given message</p>
     @param message Message to be displayed
     */
    public ExpressionException(String message) {
        // The message is the only detail carried; the no-argument form leaves it null.
        super(message);
    }
}
