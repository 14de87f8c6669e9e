package com.prirevik.voxelgo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The listener set the event bus delivers through: an equal member is not added twice, and the
 * snapshot taken for an iteration keeps every member while the set changes under it.
 */
public class SnapshotSetTest {

    @Test
    public void snapshotStaysWholeWhileMembersAreRemoved() {
        final SnapshotSet<String> set = new SnapshotSet<>();
        assertTrue(set.add("a"));
        assertTrue(set.add("b"));
        assertFalse(set.add(new String("a")));
        assertEquals(2, set.size());

        final Object[] snapshot = set.beginIteration();
        assertTrue(set.remove("a"));
        assertEquals("a", snapshot[0]);
        assertEquals("b", snapshot[1]);
        set.endIteration();

        assertEquals(1, set.size());
        assertFalse(set.contains("a"));
        assertTrue(set.contains("b"));
    }
}
