/*
 * Shared, stateless parser-state singletons that the list and map parsers reuse for values they
 * read the same way: quoted strings with backslash escapes, data references with an optional
 * default after '|', durations and expressions. Each state keeps no fields and changes only the
 * Parser handed to it, so one instance serves every parse.
 */
package com.prirevik.voxelgo.game.data.quests;

public abstract class ArgumentParser extends ParserUtil {
    protected static final ParserState quotedString = new QuotedStringState();
    protected static final ParserState escape = new EscapeState();

    protected static final ParserState dataRefStart = new DataRefStartState();
    protected static final ParserState dataRefName = new DataRefNameState();
    protected static final ParserState dataRefNameEnd = new DataRefNameEndState();
    protected static final ParserState dataRefDefault = new DataRefDefaultState();
    protected static final ParserState dataRefDefaultValue = new DataRefDefaultValueState();
    protected static final ParserState dataRefDefaultSeparator = new DataReferenceDefaultHandler();
    protected static final ParserState dataRefEnd = new DataReferenceEndHandler();

    protected static final ParserState duration = new DurationState();
    protected static final ParserState expression = new ExpressionState();
}
