package com.prirevik.voxelgo.game.data.quests;

/**
 * Extra data parser, parses extra data for a requirement. Assumes the left brace was already read.
 */
final class ExtraDataState implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        // A 0 here means the block or a string inside it was never closed.
        if (parser.current == 0) {
            // Hit the end of the string without the block extra data closing.
            ParserUtil.fail("Unclosed extra data!", parser);
            return;
        }

        final RequirementParser p = (RequirementParser)parser;
        if (p.mode == ParseMode.START) {
            // Nested braces are counted so only the matching '}' closes the block.
            if (p.current == '{') {
                // If we're seeing a left brace outside of a string, then it's the start of a sub-expression.
                p.depth++;
                return;
            }

            if (p.current == '}') {
                if (p.depth == 0) {
                    // If the depth is 0, then we hit the closing brace, time to parse the map!
                    p.pendingParams = MapParser.parseMap(p.input.substring(p.start, p.position));
                    p.state = RequirementParser2.AFTER_EXTRA;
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
