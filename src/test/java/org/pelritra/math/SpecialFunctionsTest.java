package org.pelritra.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The special functions behind the loot formulas: the hyperbolic functions keep their symmetry
 * (cosh even, sinh, asinh and tanh odd) out to the infinities, erfc past 2 takes its tail series,
 * and erfinv is the cotangent near its pole too.
 */
public class SpecialFunctionsTest {

    private static void near(final String what, final double expected, final double actual) {
        assertEquals(what, expected, actual, 1e-12 * Math.max(1, Math.abs(expected)));
    }

    @Test
    public void hyperbolicFunctionsKeepTheirSymmetry() {
        near("cosh(0.5)", 1.1276259652063807, SpecialFunctions.cosh(0.5));
        near("cosh(-3)", 10.067661995777765, SpecialFunctions.cosh(-3));
        near("cosh(25)", 36002449668.69294, SpecialFunctions.cosh(25));
        assertEquals(Double.POSITIVE_INFINITY, SpecialFunctions.cosh(Double.NEGATIVE_INFINITY), 0);
        assertEquals(Double.POSITIVE_INFINITY, SpecialFunctions.cosh(Double.POSITIVE_INFINITY), 0);

        final double[] sinhAt = {1e-9, 0.5, -0.8, 3, -25};
        final double[] sinh = {1e-09, 0.5210953054937474, -0.888105982187623, 10.017874927409903, -36002449668.69294};
        for (int i = 0; i < sinhAt.length; i++) {
            near("sinh(" + sinhAt[i] + ")", sinh[i], SpecialFunctions.sinh(sinhAt[i]));
        }
        assertEquals(Double.NEGATIVE_INFINITY, SpecialFunctions.sinh(Double.NEGATIVE_INFINITY), 0);
        near("asinh(0.5)", 0.48121182505960347, SpecialFunctions.asinh(0.5));
        near("asinh(-0.5)", -0.48121182505960347, SpecialFunctions.asinh(-0.5));

        final double[] tanhAt = {0.5, -0.9, 3, -5};
        final double[] tanh = {0.46211715726000974, -0.7162978701990245, 0.9950547536867305, -0.9999092042625951};
        for (int i = 0; i < tanhAt.length; i++) {
            near("tanh(" + tanhAt[i] + ")", tanh[i], SpecialFunctions.tanh(tanhAt[i]));
        }
    }

    @Test
    public void erfcPastTwoKeepsFullPrecision() {
        // Past |z| = 2 the tail series gives erfc; the middle one only covers [1, 2].
        final double[] at = {2.5, 3, 3.5, 4};
        final double[] erfc = {4.069520174449589e-4, 2.2090496998585438e-5, 7.430983723414128e-7, 1.541725790028002e-8};
        for (int i = 0; i < at.length; i++) {
            assertEquals("erfc(" + at[i] + ")", erfc[i], SpecialFunctions.erfc(at[i]), 1e-13 * erfc[i]);
        }
    }

    @Test
    public void erfInvIsTheCotangentInEveryPartOfItsPeriod() {
        // The formulas' "erfinv" gives the cotangent of an angle in radians, near a pole too.
        final double[] at = {1e-9, 0.1, 0.7, 1.25, 2.9, -0.2};
        for (int i = 0; i < at.length; i++) {
            near("erfInv(" + at[i] + ")", 1 / Math.tan(at[i]), SpecialFunctions.erfInv(at[i]));
        }
    }
}
