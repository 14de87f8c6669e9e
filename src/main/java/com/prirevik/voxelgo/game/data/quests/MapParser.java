/*
 * Holds the map-only states and the entry point parseMap, which parses key = value text in the
 * MapContext constructor and returns its map. A pair moves through mapKeyStart, mapKeyName,
 * optionally mapEquals, mapValueStart, a number, identifier or shared value state, then mapEnd,
 * which returns to mapKeyStart on a comma.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.Map;

public final class MapParser extends ArgumentParser {
    static final ParserState mapKeyStart = new MapKeyStartState();
    static final ParserState mapKeyName = new MapKeyNameState();
    static final ParserState mapEquals = new MapEqualsState();
    static final ParserState mapValueStart = new MapValueStartState();
    static final ParserState mapNumberValue = new MapNumberValueState();
    static final ParserState mapIdentifierValue = new MapIdentifierValueState();
    static final ParserState mapEnd = new MapEndState();

    public static final Map<String, Object> parseMap(final String input) {
        return new MapContext(input).values;
    }
}
