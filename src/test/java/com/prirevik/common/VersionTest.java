package com.prirevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Content rows name the game version they need: versions order by major, minor, patch and then
 * suffix, print in their shortest form, and a malformed one is refused.
 */
public class VersionTest {

    @Test
    public void versionsOrderPartByPart() {
        assertTrue(new Version("1.10").compareVersion(new Version("1.9.9")) > 0);
        assertTrue(new Version("2.0.1").compareVersion(new Version("2.0.1-rc")) < 0);
        assertTrue(new Version("0.1").compareVersion(null) > 0);
        assertEquals(new Version("3.4"), new Version("3.4.0"));
        assertEquals("3.4", new Version("3.4.0").toString());
        assertEquals("3.4.0-beta", new Version("3.4.0-beta").toString());
    }

    @Test
    public void malformedVersionsAreRefused() {
        for (final String bad : new String[] {"7", "7.", ".7", "1.x", "1.2.", "1.2.-3"}) {
            try {
                new Version(bad);
                fail(bad);
            } catch (VersionException expected) {
                // refused
            }
        }
    }
}
