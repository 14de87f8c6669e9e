/*
 * Scans a bare identifier default value of a data reference and converts the text from start up
 * to, not including, the terminator with parseLiteral. Whitespace ends it and leaves dataRefEnd to
 * expect the '>', while '>' finishes the reference at once; e.g. for hp|full> the default text is
 * full.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefDefaultValueState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isIdentifierChar(p.current)) {
            return;
        }
        
        if (ParserUtil.isWhitespace(p.current)) {
            final ValueParseContext q = (ValueParseContext) p;
            q.value = ParserUtil.parseLiteral(q.input.substring(q.start, q.position));
            q.state = ArgumentParser.dataRefEnd;
        }
        else if (p.current == '>') {
            final ValueParseContext q = (ValueParseContext) p;
            q.value = ParserUtil.parseLiteral(q.input.substring(q.start, q.position));
            q.finishDataReference();
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated data reference!", p);
        }
        else {
            ParserUtil.fail("Unexpected '" + p.current + "' in data reference default value!", p);
        }
    }
}
