package com.prirevik.voxelgo.game.data.quests;

/**
 * Parameter list handler, parses the parameters for a requirement. Assumes the left parenthesis was already read.
 */
final class ParameterListState implements ParserState {
    
    @Override
    public final void handle( final Parser parser ) {
        // A 0 here means the parameter list or a string inside it was never closed.
        if (parser.current == 0) {
            // Hit the end of the string without the parameter list closing.
            ParserUtil.fail("Unclosed parameter list!", parser);
            return;
        }

        final RequirementParser p = (RequirementParser)parser;
        // START reads plain text and tracks nesting; BODY is inside a quoted string; END is the
        // character after a backslash.
        if (p.mode == ParseMode.START) {
            if (p.current == '(') {
                // If we're seeing a left parenthesis outside of a string, then it's the start of a sub-expression.
                p.depth++;
                return;
            }

            if (p.current == ')') {
                if (p.depth == 0) {
                    // If the depth is 0, then we hit the closing parenthesis, time to parse the list!
                    p.pendingArgs = ListParser.parseList(p.input.substring(p.start, p.position));
                    p.state = RequirementParser2.AFTER_PARAMETERS;
                } else {
                    // The depth isn't 0, so we can just pop out one level.
                    p.depth--;
                }
                return;
            }

            if (p.current == '"') {
                // Just entered a quoted string.
                p.mode = ParseMode.BODY;
                return;
            }
            // Still just reading characters.
            return;
        }

        if (p.mode == ParseMode.BODY) {
            if (p.current == '"') {
                // Double-quote in a string means the string is over.
                p.mode = ParseMode.START;
            } else if (p.current == '\\') {
                // Backslash in a string means the next character is escaped.
                p.mode = ParseMode.END;
            }
            // Otherwise, just keep reading.
            return;
        }
        
        if (p.mode == ParseMode.END) {
            // Nothing interesting, just finished reading an escape.
            p.mode = ParseMode.BODY;
            return;
        }
    }
    
}
