/*
 * Holds the list-only states and the entry point: parseList builds a ListContext, whose
 * constructor parses all of the input, and returns the values it collected in input order.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

/**
 * Parses a line of text into a list of entries.
 */
public final class ListParser extends ArgumentParser {
    static final ParserState valueStart = new ListValueState();

    static final ParserState numberEnd = new ListNumberState();
    static final ParserState identifierEnd = new ListIdentifierState();
    static final ParserState listEnd = new ListEndState();

    public static final List<Object> parseList(final String input) {
        return new ListContext(input).values;
    }
}
