/*
 * Runs once whitespace has ended a data reference name: further whitespace is skipped until '>'
 * closes the reference or '|' opens a default value; any other character or the end of input
 * fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefNameEndState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current)) {
            return;
        }
        
        if (p.current == '>') {
            ((ValueParseContext) p).finishDataReference();
        }
        else if (p.current == '|') {
            p.state = ArgumentParser.dataRefDefault;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated data reference!", p);
        }
        else {
            ParserUtil.fail("Expected '>' or '|' but found '" + p.current + "'", p);
        }
    }
}
