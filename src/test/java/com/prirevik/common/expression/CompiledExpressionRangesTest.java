package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Formula values at the edges of their ranges: min and max of any count keep infinite values as
 * their two- and three-value forms do, a lookup selector and a mapped clamp outside their range are
 * held at the nearest end (a reversed range too), the two-value functions read their values in
 * order, and each rounding function rounds its own way.
 */
public class CompiledExpressionRangesTest {

    private static double eval(final String source, final SimpleExpressionContext context) {
        return new CompiledExpression(source).evaluate(context);
    }

    private static void check(final String[] sources, final double[] values) {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        context.put("low", Double.NEGATIVE_INFINITY);
        context.put("high", Double.POSITIVE_INFINITY);
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], eval(sources[i], context), 1e-12);
        }
    }

    @Test
    public void minAndMaxOfAnyCountKeepInfiniteValues() {
        final double inf = Double.POSITIVE_INFINITY;
        check(new String[] {"max(low, low)", "max(low, low, low)", "max(low, low, low, low)", "min(high, high)",
            "min(high, high, high, high, high)", "max(low, -3, low, low)"},
            new double[] {-inf, -inf, -inf, inf, inf, -3});
    }

    @Test
    public void selectorsAndValuesOutsideTheirRangeAreHeldAtTheNearestEnd() {
        check(new String[] {"lookup(-1, 10, 20, 30)", "lookup(0.6, 10, 20, 30)", "lookup(7, 10, 20, 30)",
            "clamp(-5, 0, 10, 0, 100)", "clamp(15, 0, 10, 0, 100)", "clamp(12, 10, 0, 0, 100)", "clamp(-1, 10, 0, 0, 100)",
            "clamp(7.5, 10, 0, 0, 100)"},
            new double[] {10, 20, 30, 0, 100, 0, 100, 25});
    }

    @Test
    public void twoValueFunctionsReadTheirValuesInOrder() {
        check(new String[] {"pow(2, 5)", "atan2(1, 0)", "scalb(3, 2)", "nextafter(1, 0) < 1", "7 % 3", "-7 % 3", "8 / 4 / 2"},
            new double[] {32, Math.PI / 2, 12, 1, 1, -1, 1});
    }

    @Test
    public void eachRoundingFunctionRoundsItsOwnWay() {
        check(new String[] {"round(2.5)", "round(-2.5)", "rint(2.5)", "ceil(-1.5)", "floor(-1.5)", "trunc(-1.5)", "signum(-4)", "recip(4)"},
            new double[] {3, -2, 2, -1, -2, -1, -1, 0.25});
    }
}
