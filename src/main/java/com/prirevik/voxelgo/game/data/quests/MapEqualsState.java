/*
 * Reached when whitespace follows a key name: more whitespace is skipped until '=' leads to the
 * value; end of input or any other character fails, so every key needs a value.
 */
package com.prirevik.voxelgo.game.data.quests;

final class MapEqualsState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current)) {
            return;
        }
        if (p.current == '=') {
            p.state = MapParser.mapValueStart;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("No value found; Expected '='", p);
        }
        else {
            ParserUtil.fail("Expected '=', found '" + p.current + "'", p);
        }
    }
}
