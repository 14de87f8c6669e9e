package com.prirevik.common.expression;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * A compiled formula keeps each name and each long literal once and reads a repeat from its table
 * slot: the names list holds every name once, in the order first met, repeats read the right slot,
 * a branch passed over still moves the reading on past its names and literals, and two sources
 * that compile alike are one expression.
 */
public class CompiledExpressionTablesTest {

    @Test
    public void repeatedNamesAndLiteralsReadTheirOwnSlots() {
        final CompiledExpression damage = new CompiledExpression("hp * 0.75 + armor * 0.3 - hp / 0.75 + armor * crit * 0.3");
        assertArrayEquals(new String[] {"hp", "armor", "crit"}, damage.getStrings());

        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("hp", 12);
        context.put("armor", 10);
        context.put("crit", 2);
        assertEquals(12 * 0.75 + 10 * 0.3 - 12 / 0.75 + 10 * 2 * 0.3, damage.evaluate(context), 1e-12);
    }

    @Test
    public void branchesPassedOverKeepTheTablesInStep() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("hp", 12);
        context.put("armor", 10);
        context.put("bonus", 8);
        final String[] sources = {"(hp > 20 ? hp * 0.75 : armor * 0.3) + bonus * 0.125",
            "(hp < 20 ? hp * 0.75 : armor * 0.3) + bonus * 0.125", "(hp < 5 & armor * 0.3) + bonus * 0.125",
            "(hp | armor * 0.3) + bonus * 0.125", "lookup(2, hp * 0.75, armor * 0.3, bonus * 0.125) + hp * 0.5"};
        final double[] values = {10 * 0.3 + 1, 12 * 0.75 + 1, 1, 12 + 1, 1 + 6};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], new CompiledExpression(sources[i]).evaluate(context), 1e-12);
        }
    }

    @Test
    public void sourcesThatCompileAlikeAreOneExpression() {
        final CompiledExpression spaced = new CompiledExpression("level * 2.5 + rank");
        final CompiledExpression packed = new CompiledExpression("level*2.5+rank");
        assertEquals(spaced, packed);
        assertEquals(spaced.hashCode(), packed.hashCode());
        assertFalse(spaced.equals(new CompiledExpression("level * 2.5 + tier")));
        assertFalse(spaced.equals(new CompiledExpression("level * 3.5 + rank")));
        assertFalse(spaced.equals(new CompiledExpression("level * 2.5 - rank")));
    }
}
