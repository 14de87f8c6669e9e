package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The special functions the stats formulas call, in each of their ranges: tiny arguments, the
 * series, the asymptotic forms and the negative side by symmetry or reflection; poles and
 * arguments out of range give an infinity or NaN.
 */
public class SpecialFunctionsTest {

    private static void near(final String what, final double expected, final double actual) {
        assertEquals(what, expected, actual, 1e-12 * Math.max(1, Math.abs(expected)));
    }

    @Test
    public void errorFunctionsInEveryRange() {
        final double[] erfAt = {1e-9, 0.5, -2, 7};
        final double[] erf = {1.1283791670955127e-09, 0.5204998778130465, -0.9953222650189527, 1.0};
        for (int i = 0; i < erfAt.length; i++) {
            near("erf(" + erfAt[i] + ")", erf[i], SpecialFunctions.erf(erfAt[i]));
        }
        final double[] erfcAt = {-7, 1e-9, 0.5, -0.5, 2, -2, 5, -5};
        final double[] erfc = {2.0, 0.9999999988716208, 0.4795001221869535, 1.5204998778130465, 0.004677734981047265,
            1.9953222650189528, 1.5374597944280351e-12, 1.9999999999984626};
        for (int i = 0; i < erfcAt.length; i++) {
            near("erfc(" + erfcAt[i] + ")", erfc[i], SpecialFunctions.erfc(erfcAt[i]));
        }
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

    @Test
    public void gammaAndFactorialOnBothSides() {
        final double[] at = {5, 12.5, -2.5, -12.5};
        final double[] gamma = {24.0, 136843365.46556583, -0.9453087204829417, -1.8366064838592814e-09};
        for (int i = 0; i < at.length; i++) {
            near("gamma(" + at[i] + ")", gamma[i], SpecialFunctions.gamma(at[i]));
        }
        assertTrue(Double.isNaN(SpecialFunctions.gamma(0)));
        assertTrue(Double.isNaN(SpecialFunctions.gamma(-3)));
        assertEquals(1.0, SpecialFunctions.factorial(0), 0);
        assertEquals(Double.POSITIVE_INFINITY, SpecialFunctions.factorial(171), 0);
        assertTrue(Double.isNaN(SpecialFunctions.factorial(-1)));
    }
}
