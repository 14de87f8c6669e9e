/*
 * Handles each character after the '|' of a data reference: whitespace is skipped, and the first
 * other character picks how the default is read, as a number start, a bare identifier, or any
 * other value form through parseValue; end of input fails.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefDefaultState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isWhitespace(p.current)) {
            return;
        }
        
        if (ParserUtil.isNumberPart(p.current)) {
            p.start = p.position;
            p.state = ArgumentParser.dataRefDefaultSeparator;
        }
        else if (ParserUtil.isIdentifierChar(p.current)) {
            p.start = p.position;
            p.state = ArgumentParser.dataRefDefaultValue;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated data reference!", p);
        }
        else {
            final ValueParseContext q = (ValueParseContext) p;
            q.savedState = ArgumentParser.dataRefEnd;
            if (!q.parseValue()) {
                ParserUtil.fail("Expected default data reference value!", p);
            }
        }
    }
}
