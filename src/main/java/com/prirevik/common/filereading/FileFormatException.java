/*
 * Unchecked exception for file content in an unexpected format, offering the four usual
 * constructor forms that pass message and cause straight to RuntimeException.
 */
package com.prirevik.common.filereading;

public class FileFormatException extends RuntimeException {
    
    /**
	 * ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	public FileFormatException() {
        super();
    }
    
    public FileFormatException( String message) {
        super( message );
    }
    
    public FileFormatException( Throwable cause ) {
        super( cause );
    }
    
    public FileFormatException( String message, Throwable cause ) {
        super( message, cause );
    }

}
