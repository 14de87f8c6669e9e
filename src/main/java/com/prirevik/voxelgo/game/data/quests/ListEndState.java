/*
 * Follows each list value: whitespace and end of input are skipped, a comma starts the next value,
 * and anything else fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ListEndState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current) || (p.current == '\0')) {
            return;
        }

        if (p.current == ',') {
            p.state = ListParser.valueStart;
        }
        else {
            ParserUtil.fail("Expected ',' or end of input but found '" + p.current + "'", p);
        }
    }
}
