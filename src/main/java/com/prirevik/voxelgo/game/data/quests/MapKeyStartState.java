/*
 * Skips whitespace and end of input before a key, which lets empty input and a trailing comma
 * through; a key must begin with an identifier character, whose position is recorded.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapKeyStartState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if ((p.current == '\0') || ParserUtil.isWhitespace(p.current)) {
            return;
        }
        if (ParserUtil.isIdentifierChar(p.current)) {
            p.start = p.position;
            p.state = MapParser.mapKeyName;
        }
        else {
            ParserUtil.fail("Expected key, found '" + p.current + "'", p);
        }
    }
}
