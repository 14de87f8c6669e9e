package org.pelritra.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The loot formulas' asinh is odd on the series range too: between -1 and 0 it is negative, as it
 * is below -1.
 */
public class AsinhOfNegativeFractionsTest {

    @Test
    public void asinhOfANegativeFractionIsNegative() {
        final String[] formulas = {"asinh(-0.5)", "asinh(-1e-9)"};
        final double[] values = {-0.48121182505960347, -1e-9};
        for (int i = 0; i < formulas.length; i++) {
            assertEquals(formulas[i], values[i], new Expression(formulas[i]).evaluate(), 1e-15);
        }
    }
}
