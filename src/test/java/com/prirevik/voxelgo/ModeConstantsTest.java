package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The load modes as the callers name them: FIRST loads at once (the callers get the asset right
 * after it), SECOND in the background, THIRD only gets what is loaded; the pooled widget
 * animations' DEFAULT loads at once, so it is FIRST.
 */
public class ModeConstantsTest {

    @Test
    public void defaultLoadsAtOnce() {
        final int mode = ModeConstants.DEFAULT;
        assertEquals(ModeConstants.FIRST, mode);
    }
}
