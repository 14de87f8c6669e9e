/*
 * Scans a key made of identifier characters and stores the text up to its end as currentKey. '='
 * goes straight to the value, whitespace first to mapEquals; end of input fails, e.g. a=1, b has
 * no value for b.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapKeyNameState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isIdentifierChar(p.current)) {
            return;
        }
        if (ParserUtil.isWhitespace(p.current)) {
            final MapContext m = (MapContext) p;
            m.currentKey = m.input.substring(m.start, m.position);
            m.state = MapParser.mapEquals;
        }
        else if (p.current == '=') {
            final MapContext m = (MapContext) p;
            m.currentKey = m.input.substring(m.start, m.position);
            m.state = MapParser.mapValueStart;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("No value found; Expected '='", p);
        }
        else {
            ParserUtil.fail("Unexpected '" + p.current + "' in key name!", p);
        }
    }
}
