package org.obrotia.jfep;

/**
 * Exception indicating a problem during expression evaluation
 *
 */
public class EvaluationException extends RuntimeException  {
    /**
     * Unchecked, so evaluation code can throw it without declaring it in a throws clause.
     */
    public EvaluationException() { }
    public EvaluationException(String message) { super(message); }
}
