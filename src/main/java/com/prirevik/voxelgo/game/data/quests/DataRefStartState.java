/*
 * Skips whitespace at the start of a data reference, records where the name begins at its first
 * identifier character and hands over to name scanning; any other character or end of input fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefStartState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current)) {
            return;
        }
        
        if (ParserUtil.isIdentifierChar(p.current)) {
            p.start = p.position;
            p.state = ArgumentParser.dataRefName;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated data reference!", p);
        }
        else {
            ParserUtil.fail("Expected data reference name, but found '" + p.current + "'", p);
        }
    }
}
