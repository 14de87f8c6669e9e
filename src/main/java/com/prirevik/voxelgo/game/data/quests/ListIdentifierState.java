/*
 * Scans a bare identifier list entry and adds the parseLiteral result for the text from start up
 * to its end. A comma ends it and goes straight to valueStart, since the separator is already
 * used; whitespace or end of input goes to listEnd instead. Other characters fail.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListIdentifierState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isIdentifierChar(p.current)) {
            return;
        }
        if (!ParserUtil.isWhitespace(p.current) && (p.current != '\0')) {
            if (p.current == ',') {
                final ListContext q = (ListContext) p;
                q.values.add(ParserUtil.parseLiteral(q.input.substring(q.start, q.position)));
                q.state = ListParser.valueStart;
            }
            else {
                ParserUtil.fail("Unexpected '" + p.current + "' in identifier!", p);
            }
            return;
        }

        final ListContext q = (ListContext) p;
        q.values.add(ParserUtil.parseLiteral(q.input.substring(q.start, q.position)));
        q.state = ListParser.listEnd;
    }
}
