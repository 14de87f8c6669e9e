package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The stats formulas' asinh is odd on the series range too: between -1 and 0 it is negative, as
 * it is below -1.
 */
public class AsinhOfNegativeFractionsTest {

    @Test
    public void asinhOfANegativeFractionIsNegative() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        final String[] sources = {"asinh(-0.5)", "asinh(-0.000000001)"};
        final double[] values = {-0.48121182505960347, -1e-9};
        for (int i = 0; i < sources.length; i++) {
            assertEquals(sources[i], values[i], new CompiledExpression(sources[i]).evaluate(context), 1e-15);
        }
    }
}
