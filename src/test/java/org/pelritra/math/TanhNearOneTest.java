package org.pelritra.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The loot formulas' tanh close to its limits: it only rounds to +-1 where the difference falls
 * below double precision (|z| past about 18.4), so tanh(8) still reads 0.99999977.
 */
public class TanhNearOneTest {

    @Test
    public void tanhKeepsItsDistanceFromOneUntilDoublePrecisionLosesIt() {
        final String[] formulas = {"tanh(8)", "tanh(-10)", "tanh(12)", "tanh(19)"};
        final double[] values = {0.9999997749296758, -0.9999999958776927, 0.9999999999244973, 1.0};
        for (int i = 0; i < formulas.length; i++) {
            assertEquals(formulas[i], values[i], new Expression(formulas[i]).evaluate(), 1e-15);
        }
    }
}
