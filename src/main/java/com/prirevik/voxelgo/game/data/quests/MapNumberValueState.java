/*
 * Scans a numeric value and stores parseNumber's result under currentKey. A comma ends it and goes
 * straight to mapKeyStart, since the separator is consumed; whitespace or end of input goes to
 * mapEnd. Any other character fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapNumberValueState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isNumberChar(p.current)) {
            return;
        }
        if (!ParserUtil.isWhitespace(p.current) && (p.current != '\0')) {
            if (p.current == ',') {
                final MapContext m = (MapContext) p;
                m.putValue(ParserUtil.parseNumber(m.input.substring(m.start, m.position), m));
                m.state = MapParser.mapKeyStart;
            }
            else {
                ParserUtil.fail("Unexpected '" + p.current + "' in numeric literal!", p);
            }
        }
        else {
            final MapContext m = (MapContext) p;
            m.putValue(ParserUtil.parseNumber(m.input.substring(m.start, m.position), m));
            m.state = MapParser.mapEnd;
        }
    }
}
