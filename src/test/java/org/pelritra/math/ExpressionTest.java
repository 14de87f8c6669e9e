package org.pelritra.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The formulas that loot scoring reads from the data tables: variables, precedence, functions.
 */
public class ExpressionTest {

    @Test
    public void formulaWithVariablesEvaluates() {
        final Expression expr = new Expression("2 + A * B - sqrt(P) / 2");
        assertEquals(new HashSet<>(Arrays.asList("A", "B", "P")), expr.variableNames());
        expr.setVariable("A", 3);
        expr.setVariable("B", 4);
        expr.setVariable("P", 16);
        assertEquals(12.0, expr.evaluate(), 1e-9);
        assertEquals(-1.0, new Expression("-(2 + 3) * floor(0.5) - abs(-1)").evaluate(), 1e-9);
    }

    @Test
    public void malformedOrUnknownFormulaIsRejected() {
        for (final String bad : new String[] {"2 +", "nosuch(2)", "(1 + 2"}) {
            try {
                new Expression(bad).evaluate();
                fail(bad);
            } catch (ExpressionException | ExpressionParseException expected) {
                // Unknown names fail when evaluated, malformed text when parsed.
            }
        }
    }
}
