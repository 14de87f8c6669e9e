/*
 * Begins each list entry. Whitespace and end of input are skipped, so a trailing comma as in a,
 * adds no entry. A number start or identifier character is marked and scanned; any other character
 * goes to parseValue and fails if no value form accepts it.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListValueState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if ((p.current == '\0') || ParserUtil.isWhitespace(p.current)) {
            return;
        }
        if (ParserUtil.isNumberPart(p.current)) {
            p.start = p.position;
            p.state = ListParser.numberEnd;
        }
        else if (ParserUtil.isIdentifierChar(p.current)) {
            p.start = p.position;
            p.state = ListParser.identifierEnd;
        }
        else if (!((ListContext) p).parseValue()) {
            ParserUtil.fail("Expected value, found '" + p.current + "'", p);
        }
    }
}
