package com.prirevik.voxelgo.game.data.quests;

/**
 * Character-by-character parser that hands each character of the input, followed by a terminating 0, to its
 * current state.
 */
public class Parser {

    /** The current state to be passed the next character. */
    protected ParserState state;

    /** The input string to parse. */
    protected final String input;

    /** The start of the current section to parse. The functionality of this varies by parse state. */
    protected int start;

    /** The current position in the input, to be read for the next character. */
    protected int position;

    /** The character the parser is currently inspecting. */
    protected char current;

    protected Parser( final String input ) {
        this.input = input;
    }

    /**
     * @param initialState The initial state for the parser to start in.
     */
    protected final void parse( final ParserState initialState ) {
        this.state = initialState;
        final int max = this.input.length();
        this.position = 0;
        // Runs once past the end so every state sees a final 0 and can report unterminated input.
        while (this.position <= max) {
            // The current character is read before handle, so states read current and position but
            // must not advance position themselves.
            this.current = this.position < max ? this.input.charAt(this.position) : 0;
            this.state.handle(this);
            this.position++;
        }
    }

}
