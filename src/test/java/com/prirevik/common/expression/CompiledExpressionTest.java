/*
 * Each test compiles source text with CompiledExpression and evaluates it against the thread's
 * SimpleExpressionContext. obtain(true) empties that context, so names put by an earlier test are
 * gone. The optional second constructor argument is a flag set: 1 folds names to lower case, 2
 * folds them to upper case, and 4 allows the random functions. Malformed text is refused with a
 * RuntimeException, and a disallowed or miscounted call is refused with an
 * ExpressionParseException whose message ends with the source and a caret line.
 */
package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Random;

import org.junit.Test;

/**
 * Expressions of the stats tables, compiled once and evaluated against the variables of a context:
 * constants folded into short forms still read their value, comparisons and conditionals give 1 or
 * 0 and pick their branch, and the list functions take their fixed forms for two and three values;
 * names fold to the case the flags ask, random functions need their flag and draw from the
 * context's source, and a call with the wrong count is refused with its place marked; norm of
 * any count is the root of the sum of squares, and the named functions and constants give their
 * values.
 */
public class CompiledExpressionTest {

    /**
     * Compiles with no flags on every call.
     */
    private static double eval(final String source, final SimpleExpressionContext context) {
        return new CompiledExpression(source).evaluate(context);
    }

    @Test
    public void compiledFormFollowsPrecedenceAndReadsVariables() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("level", 4);
        // Precedence gives 8 + 3 = 11 here, and the brackets below give 2 * 7 = 14.
        assertEquals(11.0, eval("2 * level + 3", context), 0.0);
        assertEquals(14.0, eval("2 * (level + 3)", context), 0.0);
        // ^ binds tighter than *, so this is 3 - 2 * 2 = -1.
        assertEquals(-1.0, eval("3 - 2 * 2 ^ 1", context), 0.0);
        assertEquals(4.0, eval("max(1, level)", context), 0.0);
        assertEquals(2.0, eval("min(2, level) / 1", context), 0.0);
    }

    @Test
    public void unknownVariableReadsZeroAndBadSourceIsRefused() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        // An unknown name reads 0, so this gives 0 + 1.
        assertEquals(1.0, eval("nothing + 1", context), 0.0);
        // An unclosed bracket and a missing right operand both throw; the catch accepts a refusal
        // from either compiling or evaluating.
        for (final String source : new String[] {"2 * (3", "2 +"}) {
            try {
                eval(source, context);
                fail(source);
            } catch (final RuntimeException expected) {
                // refused
            }
        }
    }

    @Test
    public void foldedConstantsAndShortFormsKeepTheirValue() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("level", 4);
        // --200 reads as 200 but -2^2 as -4, so unary minus binds looser than ^. 3level reads as 3
        // * 4 = 12.
        final String[] sources = {"-5", "-100", "-200", "--200", "-1000", "-2.5", "1/level", "2^level", "level^2", "level^3", "-2^2", "3level", "e()^0", "2 - -3"};
        final double[] values = {-5, -100, -200, 200, -1000, -2.5, 0.25, 16, 16, 64, -4, 12, 1, 5};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], eval(sources[i], context), 0.0);
        }
    }

    @Test
    public void comparisonsAndConditionalsPickTheirBranch() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("level", 4);
        // <> is a second spelling of !=, and !level gives 0 because level is non-zero.
        final String[] sources = {"level >= 4", "level > 4", "level <= 3", "level < 5", "level == 4", "level != 4", "level <> 3", "!level", "level > 3 ? 10 : 20", "level > 5 ? 10 : 20"};
        final double[] values = {1, 0, 0, 1, 1, 0, 1, 0, 10, 20};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], eval(sources[i], context), 0.0);
        }
    }

    @Test
    public void listFunctionsAgreeForEveryCount() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        // clamp with five arguments maps 5 from 0..10 onto 0..100, giving 50. lookup counts from
        // 0, so 2 picks 30. norm(1, 1, 1, 1) is sqrt(4) = 2.
        final String[] sources = {"min(4, 2, 3)", "min(3, 4, 2)", "min(5, 4, 3, 2)", "max(1, 5, 3)", "max(1, 2, 5, 3)", "median(3, 1, 2)", "mean(1, 2, 6)", "norm(3, 4)", "norm(1, 2, 2)", "norm(1, 1, 1, 1)", "clamp(15, 0, 10)", "clamp(5, 0, 10, 0, 100)", "lookup(2, 10, 20, 30)"};
        final double[] values = {2, 2, 2, 5, 5, 2, 3, 5, 3, 2, 10, 50, 30};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], eval(sources[i], context), 0.0);
        }
    }

    @Test
    public void namesFoldToTheCaseTheFlagsAsk() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("level", 4);
        context.put("RANK", 3);
        // Flag 1 folds LeVeL to level, giving 4 * 2 = 8. Flag 2 folds rank to RANK, giving 3 * 2 =
        // 6. With no flag, LEVEL matches no put name and reads 0.
        assertEquals(8.0, new CompiledExpression("LeVeL * 2", 1).evaluate(context), 0.0);
        assertEquals(6.0, new CompiledExpression("rank * 2", 2).evaluate(context), 0.0);
        assertEquals(0.0, new CompiledExpression("LEVEL * 2").evaluate(context), 0.0);
    }

    @Test
    public void randomFunctionsNeedTheirFlagAndDrawFromTheContext() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        try {
            eval("randi(6)", context);
            fail("a random function was allowed without its flag");
        } catch (final ExpressionParseException expected) {
            // refused
        }
        final CompiledExpression roll = new CompiledExpression("randi(6) + 10 * rand(1)", 4);
        // Reseeding with the same seed repeats the roll, which shows the draws come from the
        // context's Random.
        context.setRandom(new Random(9));
        final double first = roll.evaluate(context);
        context.setRandom(new Random(9));
        assertEquals(first, roll.evaluate(context), 0.0);
        // The calls draw left to right: randi(6) takes nextInt(6), then rand(1) takes nextDouble.
        final Random expected = new Random(9);
        assertEquals(expected.nextInt(6) + 10 * expected.nextDouble(), first, 0.0);
    }

    @Test
    public void callsWithTheWrongCountAreRefusedWithTheirPlaceMarked() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        final String[] sources = {"sqrt(1, 2)", "clamp(1, 2)", "lookup(1, 2)", "nosuch(1)"};
        // Marked under each source: from the first argument past a fixed count (else the first
        // argument) to the end of the call; an unknown function's name itself.
        final String[] marks = {"        ^^", "      ^^^^^", "       ^^^^^", "^^^^^^"};
        // sqrt(1, 2) is marked from the 2 at column 8, the argument past sqrt's one, through the
        // closing bracket. clamp(1, 2) is too short, so its mark starts at its first argument.
        for (int i = 0; i < sources.length; i++) {
            try {
                eval(sources[i], context);
                fail(sources[i]);
            } catch (final ExpressionParseException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().endsWith("\n" + sources[i] + "\n" + marks[i]));
            }
        }
    }

    @Test
    public void normOfAnyCountIsTheRootOfTheSumOfSquares() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("v", -5);
        // With one value, norm is the absolute value, 5. For four values it is sqrt(1 + 4 + 4 +
        // 16) = 5, and for five it is sqrt(25 + 25 + 16 + 9 + 25) = 10.
        assertEquals(5.0, eval("norm(v)", context), 0.0);
        assertEquals(5.0, eval("norm(1, 2, 2, 4)", context), 0.0);
        assertEquals(10.0, eval("norm(v, 5, 4, 3, 5)", context), 0.0);
    }

    @Test
    public void namedFunctionsAndConstantsGiveTheirValues() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("half", 0.5);
        final String[] sources = {"todeg(pi())", "tau() / pi()", "isinf(-inf()) + isnan(nan())", "cbrt(-8)", "lerp(10, 20, 0.25)",
            "smoothstep(0, 2, half)", "map(5, 0, 10, 100, 200)", "fpart(-3.75)", "ipart(-3.75)", "factorial(5)", "gamma(half) ^ 2 / pi()",
            "erf(half) + erfc(half)", "hypot(3, 4)", "copysign(3, -half)", "exp2(10)", "log2(1024)", "sigmoid(0)"};
        // gamma(0.5)^2 equals pi, so that ratio is 1. smoothstep at t = 0.25 gives 3 * 0.0625 - 2
        // * 0.015625 = 0.15625. fpart and ipart both keep the sign of -3.75.
        final double[] values = {180, 2, 2, -2, 12.5, 0.15625, 150, -0.75, -3, 120, 1, 1, 5, -3, 1024, 10, 0.5};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], eval(sources[i], context), 1e-12);
        }
    }
}
