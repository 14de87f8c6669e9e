/*
 * Scans quoted text up to the closing '"'. Plain runs are cut from the input between start and
 * position; at a backslash the pending run goes into buffer, created on first use, and escape
 * handles the next character. E.g. a\tb" yields a, a tab, then b.
 */
package com.prirevik.voxelgo.game.data.quests;

final class QuotedStringState implements ParserState {

    @Override
    public final void handle(final Parser p) {
        if (p.current == '"') {
            final ValueParseContext q = (ValueParseContext) p;
            q.finishString((q.buffer != null) ? q.buffer.toString() + q.input.substring(q.start, q.position) : q.input.substring(q.start, q.position));
        }
        else if (p.current == '\\') {
            final ValueParseContext q = (ValueParseContext) p;
            if (q.buffer == null) {
                q.buffer = new StringBuilder();
            }
            q.buffer.append(q.input.substring(q.start, q.position));
            q.state = ArgumentParser.escape;
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated quoted string!", p);
        }
    }
}
