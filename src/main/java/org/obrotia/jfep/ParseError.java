package org.obrotia.jfep;

/**
 * Runtime exception for expression parse errors.<br>
 *
 * If expression contain errors like unbalanced brackets, unknown tokens the parser will throw
 * a ParseError runtime exception.
 *
 */
public class ParseError extends RuntimeException {

    /**
     * Create an ParseError using error message and error position.
     * @param strMessage is a description of the error
     * @param pos is the position of the error
     */
    public ParseError(String strMessage, int pos) {
        // Unchecked, so parser methods can throw it without declaring it, and callers get the
        // description through getMessage().
        super(strMessage);
    }
}
