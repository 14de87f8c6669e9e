package com.prirevik.voxelgo.game.data.quests;

import org.pelritra.math.Expression;

/**
 * Parser state shared by the value sub-parsers; key, value, savedState, buffer and number are
 * scratch fields reused for each entry.
 */
public abstract class ValueParseContext extends Parser {

    /** The key for the current entry. */
    String key;

    /** The value for the current entry. */
    Object value;

    /** A saved state to return to from a sub-parser. */
    ParserState savedState;

    /** Buffer for quoted strings. */
    StringBuilder buffer;

    /** Used by the duration parser. */
    long number;

    protected ValueParseContext( final String input ) {
        super(input);
    }

    /**
     * Processes the next value in the parser.
     *
     * @return <code>true</code> if the value processor was able to detect a value to read, <code>false</code> otherwise.
     */
    protected final boolean parseValue() {
        // Quoted strings are checked before '<', so a quote always starts a string even inside
        // other value forms.
        if (this.startQuoted()) {
            return true;
        }

        boolean handled = false;
        if (this.current == '<') {
            // A data reference resets key and value so nothing from the previous entry leaks into
            // the new one.
            this.state = ArgumentParser.dataRefStart;
            this.key = null;
            this.value = null;
            handled = true;
        }
        // When a '<' was handled, the short-circuit skips startParenthesized so the state set
        // above is kept.
        if (handled || this.startParenthesized()) {
            return true;
        }
        if (this.startArray()) {
            return true;
        }

        // No value found, leave it to the delegate parser to pick up.
        return false;
    }

    /** Starts parsing a quoted string if the parser encountered a double quote. Returns true if it found a double quote. */
    final boolean startQuoted() {
        if (this.current == '\"') {
            this.state = ArgumentParser.quotedString;
            this.buffer = null;
            // Start points past the opening quote, so the string body excludes it.
            this.start = this.position + 1;
            return true;
        }
        return false;
    }

    /**
     * Starts parsing a parenthesized duration if the parser encountered a left parenthesis; the
     * running number is reset to 0.
     */
    final boolean startParenthesized() {
        if (this.current == '(') {
            this.state = ArgumentParser.duration;
            this.number = 0;
            this.start = this.position + 1;
            return true;
        }
        return false;
    }

    /** Starts parsing an array if the parser encountered a left bracket. Returns true if it found a left bracket. */
    final boolean startArray() {
        if (this.current == '[') {
            this.state = ArgumentParser.expression;
            this.start = this.position + 1;
            return true;
        }
        return false;
    }

    /** Starts a quoted, parenthesized or array value if the current character opens one. */
    final boolean startDelimitedValue() {
        return this.startQuoted() || this.startParenthesized() || this.startArray();
    }

    /** Returns to the saved state and keeps the string as the reference value, or adds it. */
    final void finishString( final String data ) {
        // savedState must be set by the caller before the sub-parser starts; it is cleared here so
        // a later finish cannot return to a stale state.
        this.state = this.savedState;
        this.savedState = null;
        // Inside a data reference the value is held until the closing '>' rather than added right
        // away.
        if (this.state == ArgumentParser.dataRefEnd) {
            this.value = data;
            return;
        }
        this.addString(data);
    }

    /** Returns to the saved state and keeps the number as the reference value, or adds it. */
    final void finishLong( final long data ) {
        this.state = this.savedState;
        this.savedState = null;
        if (this.state == ArgumentParser.dataRefEnd) {
            this.value = data;
            return;
        }
        this.addLong(data);
    }

    /** Returns to the saved state and keeps the object as the reference value, or adds it. */
    final void finishObject( final Expression data ) {
        this.state = this.savedState;
        this.savedState = null;
        if (this.state == ArgumentParser.dataRefEnd) {
            this.value = data;
            return;
        }
        this.addObject(data);
    }

    /**
     * Ends a data reference at its closing '>': the key and the value held so far (the default, or
     * null without one) become an entry, as DataReferenceEndHandler adds them.
     */
    final void finishDataReference() {
        this.addEntry(new KeyValue(this.key, this.value));
    }

    protected abstract void addEntry( final KeyValue entry );

    protected abstract void addObject( final Expression data );

    protected abstract void addString( final String data );

    protected abstract void addLong( final long data );

}
