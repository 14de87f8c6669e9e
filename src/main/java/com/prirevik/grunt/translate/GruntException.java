/*
 * Checked exception for the grunt translate package, carrying a message and optionally a cause.
 */
package com.prirevik.grunt.translate;

public class GruntException extends Exception {
    private static final long serialVersionUID = 1L;

    public GruntException(String message, Throwable cause) {
        super(message, cause);
    }

    public GruntException(String message) {
        super(message);
    }
}
