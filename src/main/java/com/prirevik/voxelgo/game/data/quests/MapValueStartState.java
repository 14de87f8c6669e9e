/*
 * Begins a value after '=': whitespace is skipped and the first other character picks a number, a
 * bare identifier, or parseValue for other forms. Unlike a list entry, end of input here fails, so
 * a= is rejected.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapValueStartState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current)) {
            return;
        }
        if (ParserUtil.isNumberPart(p.current)) {
            p.start = p.position;
            p.state = MapParser.mapNumberValue;
        }
        else if (ParserUtil.isIdentifierChar(p.current)) {
            p.start = p.position;
            p.state = MapParser.mapIdentifierValue;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("No value found!", p);
        }
        else if (!((MapContext) p).parseValue()) {
            ParserUtil.fail("Expected value, found '" + p.current + "'", p);
        }
    }
}
