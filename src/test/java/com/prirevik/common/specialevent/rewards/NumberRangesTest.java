package com.prirevik.common.specialevent.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The value ranges that special event rewards are given for, as the event data writes them.
 */
public class NumberRangesTest {

    @Test
    public void parsedRangesHoldTheirValues() {
        final NumberRanges ranges = new NumberRanges();
        ranges.parse("-4, 9-7 ,2");
        assertEquals(new HashSet<>(Arrays.asList(-4L, 2L, 7L, 8L, 9L)), ranges.toValues());
        assertTrue(ranges.contains(8));
        assertFalse(ranges.contains(3));
        final NumberRanges other = new NumberRanges();
        other.parse("3-7");
        assertTrue(ranges.overlaps(other));
    }

    @Test
    public void removingAValueSplitsItsRange() {
        final NumberRanges ranges = new NumberRanges();
        ranges.parse("1-5");
        ranges.remove(3);
        assertEquals(new HashSet<>(Arrays.asList(1L, 2L, 4L, 5L)), ranges.toValues());
        ranges.parse("6");
        ranges.remove(6);
        // With no range left, every value is accepted.
        assertTrue(ranges.contains(1000));
    }
}
