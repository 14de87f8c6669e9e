package com.prirevik.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The client never sets a mode, so every mode check answers for the client: not mode four (the
 * copy-on-write listener sets, release-only table validation and server-side checks stay off),
 * not mode one or three (build numbers and bundles take the client's form), and under JUnit the
 * shared helpers know they run in unit tests.
 */
public class ModeHolderTest {

    @Test
    public void theClientRunsInNoneOfTheNumberedModes() {
        assertTrue(ModeHolder.isNotModeFour());
        assertFalse(ModeHolder.isModeFour());
        assertFalse(ModeHolder.isModeOne());
        assertFalse(ModeHolder.isModeThree());
    }

    @Test
    public void unitTestsAreToldApartByJUnitOnTheClassPath() {
        assertTrue(ModeHolder.isUnitTest());
    }
}
