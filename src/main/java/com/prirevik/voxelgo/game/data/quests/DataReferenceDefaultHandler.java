package com.prirevik.voxelgo.game.data.quests;

/**
 * Handles the state where we're parsing the default value out of a data reference, until it hits the closing bracket.
 */
final class DataReferenceDefaultHandler implements ParserState {

    /**
     * A number character only extends the current token, so nothing is parsed until a whitespace,
     * '>' or the terminating 0 ends it.
     */
    @Override
    public final void handle( final Parser parser ) {
        if (ParserUtil.isNumberChar(parser.current)) {
            return;
        }
        // If we're still reading a number, keep going.
        final ValueParseContext ctx;
        if (ParserUtil.isWhitespace(parser.current)) {
            // If we're at the end of the number, then parse the number and start waiting for the closing bracket.
            ctx = (ValueParseContext)parser;
            // The token runs from start up to but not including the current character, so "12 >"
            // parses "12" as a byte.
            ctx.value = ParserUtil.parseNumber(ctx.input.substring(ctx.start, ctx.position), ctx);
            ctx.state = ArgumentParser.dataRefEnd;
        } else if (parser.current == '>') {
            // If this is the end, parse the number and add the entry.
            ctx = (ValueParseContext)parser;
            ctx.value = ParserUtil.parseNumber(ctx.input.substring(ctx.start, ctx.position), ctx);
            ctx.addEntry(new KeyValue(ctx.key, ctx.value));
        } else if (parser.current == 0) {
            // The parser feeds a 0 after the last character, so reaching it here means the closing
            // '>' never came.
            ParserUtil.fail("Unterminated data reference!", parser);
        } else {
            ParserUtil.fail("Unexpected '" + parser.current + "' in data reference default value!", parser);
        }
    }

}
