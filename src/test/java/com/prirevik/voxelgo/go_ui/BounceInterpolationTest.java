package com.prirevik.voxelgo.go_ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The UI's bounce curve: it starts at 0, rises to 1 at 0.4, then dips twice, to 0.9 and to 0.95,
 * landing on 1 between and at the end.
 */
public class BounceInterpolationTest {

    private static final float EPSILON = 1e-4f;

    @Test
    public void risesToOneThenBouncesTwiceSmallerAndLandsOnOne() {
        final BounceInterpolation bounce = BounceActions.bounceInterpolation;
        assertEquals(0f, bounce.apply(0f), EPSILON);
        assertEquals(0.25f, bounce.apply(0.2f), EPSILON);
        assertEquals(1f, bounce.apply(0.4f), EPSILON);
        // The middle of the 0.4 wide segment dips by its weight 0.1.
        assertEquals(0.9f, bounce.apply(0.6f), EPSILON);
        assertEquals(1f, bounce.apply(0.8f), EPSILON);
        // The middle of the last 0.2 wide segment dips by 0.05.
        assertEquals(0.95f, bounce.apply(0.9f), EPSILON);
        assertEquals(1f, bounce.apply(1f), EPSILON);
        // Through Interpolation's ranged form, as actions call it.
        assertEquals(19f, bounce.apply(10f, 20f, 0.6f), 1e-3f);
    }
}
