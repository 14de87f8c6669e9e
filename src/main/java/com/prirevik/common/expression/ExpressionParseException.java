package com.prirevik.common.expression;

/**
 * An exception thrown during parsing. This provides context information in more precise forms than a string. In particular, it
 * tells you exactly at what position in the source expression you've hit an error.
 * 
 */
public final class ExpressionParseException extends ExpressionException {

    private static final long serialVersionUID = 1L;

    // Contextual information
    private String source;
    private int position;
    private int length;

    /** Creates a new exception */
    public ExpressionParseException(String message, String source, int position, int length) {
        super(message);
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.getMessage());
        builder.append('\n');
        builder.append(source);
        if (length > 0) {
            builder.append('\n');
            for (int i = 0; i < position; i++) {
                builder.append(' ');
            }
            for (int i = 0; i < length; i++) {
                builder.append('^');
            }
        }
        return builder.toString();
    }
}
