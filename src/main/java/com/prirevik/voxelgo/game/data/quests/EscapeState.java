/*
 * Handles the character after a backslash in a quoted string: 0, n, r and t become NUL, newline,
 * carriage return and tab, and any other character, such as a quote or backslash, is kept as is.
 * Scanning then resumes in quotedString just past it.
 */
package com.prirevik.voxelgo.game.data.quests;

final class EscapeState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        final StringBuilder b = ((ValueParseContext) p).buffer;
        switch (p.current) {
            case '0':
                b.append('\0');
                break;
            case 'n':
                b.append('\n');
                break;
            case 'r':
                b.append('\r');
                break;
            case 't':
                b.append('\t');
                break;
            default:
                b.append(p.current);
        }
        p.start = p.position + 1;
        p.state = ArgumentParser.quotedString;
    }
}
