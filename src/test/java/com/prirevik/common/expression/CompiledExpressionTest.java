package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Expressions of the stats tables, compiled once and evaluated against the variables of a context.
 */
public class CompiledExpressionTest {

    private static double eval(final String source, final SimpleExpressionContext context) {
        return new CompiledExpression(source).evaluate(context);
    }

    @Test
    public void compiledFormFollowsPrecedenceAndReadsVariables() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("level", 4);
        assertEquals(11.0, eval("2 * level + 3", context), 0.0);
        assertEquals(14.0, eval("2 * (level + 3)", context), 0.0);
        assertEquals(-1.0, eval("3 - 2 * 2 ^ 1", context), 0.0);
        assertEquals(4.0, eval("max(1, level)", context), 0.0);
        assertEquals(2.0, eval("min(2, level) / 1", context), 0.0);
    }

    @Test
    public void unknownVariableReadsZeroAndBadSourceIsRefused() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        assertEquals(1.0, eval("nothing + 1", context), 0.0);
        for (final String source : new String[] {"2 * (3", "2 +"}) {
            try {
                eval(source, context);
                fail(source);
            } catch (final RuntimeException expected) {
                // refused
            }
        }
    }
}
