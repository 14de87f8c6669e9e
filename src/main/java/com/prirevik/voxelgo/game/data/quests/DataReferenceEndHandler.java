package com.prirevik.voxelgo.game.data.quests;

/**
 * Handles the state where we've parsed a data reference value, and are just waiting for the closing bracket.
 */
final class DataReferenceEndHandler implements ParserState {

    @Override
    public final void handle( final Parser parser ) {
        // Whitespace between the value and '>' is skipped.
        if (ParserUtil.isWhitespace(parser.current)) {
            return;
        }
        // Any character other than whitespace or '>' is ignored here rather than rejected.
        if (parser.current == '>') {
            final ValueParseContext ctx = (ValueParseContext)parser;
            ctx.addEntry(new KeyValue(ctx.key, ctx.value));
        }
    }

}
