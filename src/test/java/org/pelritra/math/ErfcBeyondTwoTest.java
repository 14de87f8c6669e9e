package org.pelritra.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The loot formulas' erfc past |x| = 2: the middle series only covers its interval up to 2, so
 * from there on the tail series gives the value, to full precision.
 */
public class ErfcBeyondTwoTest {

    @Test
    public void erfcBetweenTwoAndFourKeepsFullPrecision() {
        final String[] formulas = {"erfc(2.5)", "erfc(3)", "erfc(3.5)", "erfc(4)"};
        final double[] values = {4.069520174449589e-4, 2.2090496998585438e-5, 7.430983723414128e-7, 1.541725790028002e-8};
        for (int i = 0; i < formulas.length; i++) {
            assertEquals(formulas[i], values[i], new Expression(formulas[i]).evaluate(), 1e-13 * values[i]);
        }
    }
}
