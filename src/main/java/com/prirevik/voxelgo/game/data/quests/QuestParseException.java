/*
 * Unchecked exception for malformed requirement text. ParserUtil.fail builds its message from the
 * offset and full input, and failWithCause also keeps the number-format error as the cause.
 */
package com.prirevik.voxelgo.game.data.quests;

public final class QuestParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public QuestParseException() {
        super();
    }

    public QuestParseException( final String message ) {
        super(message);
    }

    public QuestParseException( final String message, final Throwable cause ) {
        super(message, cause);
    }

    public QuestParseException( final Throwable cause ) {
        super(cause);
    }

}
