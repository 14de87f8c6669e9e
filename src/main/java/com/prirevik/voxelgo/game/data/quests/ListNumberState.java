/*
 * Scans a numeric list entry and adds parseNumber's result for the text from start up to its end.
 * A comma ends it and goes straight to valueStart, as the separator is already consumed;
 * whitespace or end of input goes to listEnd. Any other character fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListNumberState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isNumberChar(p.current)) {
            return;
        }
        if (!ParserUtil.isWhitespace(p.current) && (p.current != '\0')) {
            if (p.current == ',') {
                final ListContext q = (ListContext) p;
                q.values.add(ParserUtil.parseNumber(q.input.substring(q.start, q.position), p));
                q.state = ListParser.valueStart;
            }
            else {
                ParserUtil.fail("Unexpected '" + p.current + "' in numeric literal!", p);
            }
            return;
        }
        final ListContext q = (ListContext) p;
        q.values.add(ParserUtil.parseNumber(q.input.substring(q.start, q.position), q));
        q.state = ListParser.listEnd;
    }
}
