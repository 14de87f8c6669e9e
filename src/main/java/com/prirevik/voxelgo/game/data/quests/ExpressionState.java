/*
 * Takes every character up to the first ']' as expression text, from start up to but not including
 * it, and passes an Expression built from it to finishObject; end of input fails.
 */
package com.prirevik.voxelgo.game.data.quests;

import org.pelritra.math.Expression;

final class ExpressionState implements ParserState {
    @Override
    public final void handle(final Parser p) {
        if (p.current == ']') {
            final ValueParseContext q = (ValueParseContext) p;
            q.finishObject(new Expression(q.input.substring(q.start, q.position)));
        }
        else if (p.current == '\0') {
            ParserUtil.fail("Unterminated parser expresssion!", p);
        }
    }
}
