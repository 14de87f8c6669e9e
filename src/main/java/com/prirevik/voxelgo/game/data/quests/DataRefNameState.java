/*
 * Scans a data reference name made of identifier characters. At the first '>', '|' or whitespace
 * it stores the text from start up to that character as the key, then closes the reference, moves
 * to the default value, or waits in dataRefNameEnd; e.g. hp|3> gives the key hp.
 */
package com.prirevik.voxelgo.game.data.quests;

final class DataRefNameState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (ParserUtil.isIdentifierChar(p.current)) {
            return;
        }
        
        if (p.current == '>' || p.current == '|' || ParserUtil.isWhitespace(p.current)) {
            final ValueParseContext q = (ValueParseContext) p;
            q.key = q.input.substring(q.start, q.position);
            if (p.current == '>') {
                q.finishDataReference();
            }
            else if (p.current == '|') {
                q.state = ArgumentParser.dataRefDefault;
            }
            else {
                q.state = ArgumentParser.dataRefNameEnd;
            }
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated data reference!", p);
        }
        else {
            ParserUtil.fail("Unrecognized character '" + p.current + "' in data refrerence name!", p);
        }
    }
}
