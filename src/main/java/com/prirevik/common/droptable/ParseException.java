package com.prirevik.common.droptable;

/**
 * Throw when a block of text can't be parsed.
 */
class ParseException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	/** Default constructor. */
    ParseException() {}
    
    /**
     * Constructor that takes a message to display.
     */
    ParseException(String message) {
        super(message);
    }
}
