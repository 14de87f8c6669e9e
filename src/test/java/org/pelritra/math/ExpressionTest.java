/*
 * Each test builds an Expression from text, sets its variables by name and calls evaluate. The
 * constructor can take text that does not parse, since malformed input is reported only when
 * evaluate runs. The round-trip test feeds toExpressionString back into a new Expression and
 * compares the two results exactly.
 */
package org.pelritra.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The formulas that loot scoring reads from the data tables: variables, precedence, functions;
 * power, remainder and relations bind as written, and a formula printed back (as quest rewards
 * show their quantity) reads back to the same value; the special functions (erf, gamma, inverse
 * hyperbolics) give their values.
 */
public class ExpressionTest {

    @Test
    public void formulaWithVariablesEvaluates() {
        final Expression expr = new Expression("2 + A * B - sqrt(P) / 2");
        assertEquals(new HashSet<>(Arrays.asList("A", "B", "P")), expr.variableNames());
        expr.setVariable("A", 3);
        expr.setVariable("B", 4);
        expr.setVariable("P", 16);
        // 2 + 3 * 4 - sqrt(16) / 2 = 2 + 12 - 2 = 12.
        assertEquals(12.0, expr.evaluate(), 1e-9);
        // floor(0.5) is 0, so -(5) * 0 - abs(-1) gives -1.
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

    @Test
    public void formulaWithTrailingTextStaysRejectedOnRetry() {
        // Only evaluate is inside the try, so this constructor call must not throw on the extra
        // ')'.
        final Expression expr = new Expression("(1))");
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                expr.evaluate();
                fail("attempt " + attempt);
            } catch (ExpressionParseException expected) {
                // Every call reports the leftover ')' instead of using the part parsed before it.
            }
        }
    }

    @Test
    public void powerRemainderAndRelationsBindAsWritten() {
        // 7 % 3 is 1; ^ groups to the right, 2 ^ (3 ^ 2) = 512, giving 513, where left grouping
        // would give 64 + 1 = 65.
        assertEquals(513.0, new Expression("7 % 3 + 2 ^ 3 ^ 2").evaluate(), 1e-9);
        // Unary minus binds looser than ^, so this is -(2 ^ 2), not (-2) ^ 2 = 4.
        assertEquals(-4.0, new Expression("-2^2").evaluate(), 1e-9);
        // The remainder takes the dividend's sign, as Java's % does.
        assertEquals(-1.0, new Expression("-7 % 3").evaluate(), 1e-9);
        // A relation yields 0 or 1: 0 + 1.
        assertEquals(1.0, new Expression("(3 > 4) + (3 < 4)").evaluate(), 1e-9);
        // "3x" multiplies implicitly and "SQRT" matches the lowercase function: 2 + 3 * 4 * 4 =
        // 50.
        final Expression implied = new Expression("2 + 3x * SQRT(16)");
        implied.setVariable("x", 4);
        assertEquals(50.0, implied.evaluate(), 1e-9);
    }

    @Test
    public void printedFormulaReadsBackToTheSameValue() {
        // Each formula changes value if printing drops its parentheses or a sign, e.g. a - (b - c)
        // = 4 but a - b - c = 0; the tiny and huge constants check that numbers print back without
        // loss.
        for (final String formula : new String[] {"a - (b - c)", "(a + b) * c", "a / (b * c)", "a / b * c",
                "-(a + b) ^ 2", "(-a) ^ 2", "a - -b", "(a ^ b) ^ c", "(a % b) * c", "a * (b > c)",
                "(a < b) > 0", "0.000015 * a", "100000000000000000000 + a", "-(-a)"}) {
            final Expression original = new Expression(formula);
            final Expression printed = new Expression(original.toExpressionString());
            for (final Expression expr : Arrays.asList(original, printed)) {
                expr.setVariable("a", 5);
                expr.setVariable("b", 3);
                expr.setVariable("c", 2);
            }
            assertEquals(formula + " printed as " + original.toExpressionString(), original.evaluate(), printed.evaluate(), 0.0);
        }
    }

    @Test
    public void specialFunctionsGiveTheirValues() {
        final String[] formulas = {"erf(0.5)", "erf(-0.5)", "erfc(3)", "gamma(5)", "gamma(0.5) ^ 2", "gamma(-0.5)",
            "asinh(1)", "acosh(2)", "atanh(0.5)", "tanh(30)", "log(1000)", "ln(e)"};
        final double[] values = {0.5204998778130465, -0.5204998778130465, 2.209049699858544E-5, 24, Math.PI, -2 * Math.sqrt(Math.PI),
            0.881373587019543, 1.3169578969248166, 0.5493061443340549, 1, 3, 1};
        for (int i = 0; i < formulas.length; i++) {
            // The tolerance scales with the expected value, so gamma(5) = 24 is held to 2.4e-8.
            assertEquals(formulas[i], values[i], new Expression(formulas[i]).evaluate(), 1e-9 * Math.max(1, Math.abs(values[i])));
        }
    }
}
