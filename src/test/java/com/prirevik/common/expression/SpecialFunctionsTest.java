package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The special functions the stats formulas call: erfc past 2 on its tail series, the inverse
 * hyperbolics on both sides and out of range, and the cotangent near its pole.
 */
public class SpecialFunctionsTest {

    private static void near(final String what, final double expected, final double actual) {
        assertEquals(what, expected, actual, 1e-12 * Math.max(1, Math.abs(expected)));
    }

    @Test
    public void erfcPastTwoKeepsFullPrecision() {
        // Past |x| = 2 the tail series gives erfc; the middle one only covers [1, 2].
        final double[] at = {2.5, 3, 3.5, 4};
        final double[] erfc = {4.069520174449589e-4, 2.2090496998585438e-5, 7.430983723414128e-7, 1.541725790028002e-8};
        for (int i = 0; i < at.length; i++) {
            assertEquals("erfc(" + at[i] + ")", erfc[i], SpecialFunctions.erfc(at[i]), 1e-13 * erfc[i]);
        }
    }

    @Test
    public void inverseHyperbolicsInEveryRange() {
        near("acosh(2)", 1.3169578969248166, SpecialFunctions.acosh(2));
        near("acosh(1e8)", 19.11382792451231, SpecialFunctions.acosh(1e8));
        assertTrue(Double.isNaN(SpecialFunctions.acosh(0.5)));
        near("asinh(1e-9)", 1e-9, SpecialFunctions.asinh(1e-9));
        near("asinh(0.5)", 0.48121182505960347, SpecialFunctions.asinh(0.5));
        near("asinh(-0.5)", -0.48121182505960347, SpecialFunctions.asinh(-0.5));
        near("asinh(-3)", -1.8184464592320668, SpecialFunctions.asinh(-3));
        near("asinh(1e9)", 21.416413017506354, SpecialFunctions.asinh(1e9));
        near("atanh(1e-9)", 1e-9, SpecialFunctions.atanh(1e-9));
        near("atanh(0.3)", 0.30951960420311175, SpecialFunctions.atanh(0.3));
        near("atanh(-0.7)", -0.8673005276940531, SpecialFunctions.atanh(-0.7));
        assertEquals(Double.NEGATIVE_INFINITY, SpecialFunctions.atanh(-1), 0);
        assertTrue(Double.isNaN(SpecialFunctions.atanh(2)));
    }

    @Test
    public void cotangentInEveryPartOfItsPeriod() {
        // The formulas' cot: the cotangent of an angle in radians.
        final double[] at = {1e-9, 0.1, 0.3, 0.45, 0.7, 1.0, 1.25, 2.9, -0.2, 4.0};
        final double[] cot = {1e9, 9.966644423259238, 3.2327281437658275, 2.0701573613012125, 1.1872418321266793,
            0.6420926159343306, 0.3322734172545286, -4.058352716555265, -4.933154875586893, 0.8636911544506167};
        for (int i = 0; i < at.length; i++) {
            near("cot(" + at[i] + ")", cot[i], SpecialFunctions.cotPi(at[i]));
        }
        assertEquals(Double.POSITIVE_INFINITY, SpecialFunctions.cotPi(0), 0);
    }
}
