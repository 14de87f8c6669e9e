package org.pelritra.math;

/**
 <p>Parse error during expression parsing</p>
 */
public final class ExpressionParseException extends RuntimeException {

    /** Parsing error position within expression */
    private int position;

    /**
     <p>Constructs a new ExpressionParseException with given message and error position</p>
     @param message Message for the exception
     @param pos Error position within expression string
     */
    public ExpressionParseException(String message, int pos) {
        super(message);
        // The position is the cursor in the sanitized input, not in the caller's original string,
        // because characters may have been dropped.
        position = pos;
    }

}
