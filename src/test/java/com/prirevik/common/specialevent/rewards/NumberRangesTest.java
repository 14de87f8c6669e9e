package com.prirevik.common.specialevent.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The value ranges that special event rewards are given for, as the event data writes them:
 * excluded servers trim a range at either end, filters overlap only when they share a server, and
 * a range of more than 10001 servers is refused when expanded.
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

    @Test
    public void excludedServersTrimTheRangesThatHoldThem() {
        // The visibility rule takes servers 5 and 2 out of the event's server set.
        final NumberRanges servers = new NumberRanges();
        servers.parse("2-5, 7, 9-12");
        servers.remove(5);
        servers.remove(2);
        assertEquals(new HashSet<>(Arrays.asList(3L, 4L, 7L, 9L, 10L, 11L, 12L)), servers.toValues());
    }

    @Test
    public void serverFiltersOverlapOnlyWhenTheyShareAServer() {
        final NumberRanges low = new NumberRanges();
        low.parse("1-3");
        final NumberRanges high = new NumberRanges();
        high.parse("4-6");
        final NumberRanges sharingSix = new NumberRanges();
        sharingSix.parse("6-8");
        assertFalse(low.overlaps(high));
        assertFalse(high.overlaps(low));
        assertTrue(sharingSix.overlaps(high));
    }

    @Test
    public void aRangeOfMoreThan10001ServersIsRefusedWhenExpanded() {
        final NumberRanges ranges = new NumberRanges();
        ranges.parse("0-10000");
        assertEquals(10001, ranges.toValues().size());
        ranges.parse("5-10006");
        try {
            ranges.toValues();
            fail("a range of 10002 servers was expanded");
        } catch (IllegalStateException expected) {
            // refused
        }
    }
}
