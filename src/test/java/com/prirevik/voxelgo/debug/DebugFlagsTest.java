package com.prirevik.voxelgo.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * Debug switches: until forceEnabled is set the built-in values win (three flags on, the rest
 * off) whatever is stored; once it is set the stored values are read.
 */
public class DebugFlagsTest {

    @After
    public void restore() {
        DebugFlags.forceEnabled = false;
        DebugFlags.flags.put(DebugFlag.ATTACKERS_FREEZE, true);
        DebugFlags.flags.put(DebugFlag.FULL_ENERGY, false);
    }

    @Test
    public void builtInValuesWinUntilForced() {
        assertTrue(DebugFlags.isEnabled(DebugFlag.ATTACKERS_FREEZE));
        assertTrue(DebugFlags.isEnabled(DebugFlag.RANDOM_LOOT_DROPS));
        assertTrue(DebugFlags.isEnabled(DebugFlag.NORMALIZE_FORMATIONS));
        assertFalse(DebugFlags.isEnabled(DebugFlag.DEBUG_TEXT));

        DebugFlags.flags.put(DebugFlag.ATTACKERS_FREEZE, false);
        DebugFlags.flags.put(DebugFlag.FULL_ENERGY, true);
        assertTrue(DebugFlags.isEnabled(DebugFlag.ATTACKERS_FREEZE));
        assertFalse(DebugFlags.isEnabled(DebugFlag.FULL_ENERGY));

        DebugFlags.forceEnabled = true;
        assertFalse(DebugFlags.isEnabled(DebugFlag.ATTACKERS_FREEZE));
        assertTrue(DebugFlags.isEnabled(DebugFlag.FULL_ENERGY));
        // Every flag has a stored entry, so reading an untouched one works once forced.
        for (final DebugFlag flag : DebugFlag.values()) {
            DebugFlags.isEnabled(flag);
        }
        assertTrue(DebugFlags.isEnabled(DebugFlag.NORMALIZE_FORMATIONS));
    }
}
