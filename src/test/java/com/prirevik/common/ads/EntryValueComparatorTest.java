/*
 * Sorts the entries of a LinkedHashMap with EntryValueComparator, first ascending and then
 * descending. The map is filled as b, c, a, so neither key order nor insertion order matches the
 * expected order by value.
 */
package com.prirevik.common.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Map entries ordered by their values, smallest first when ascending and largest first otherwise.
 */
public class EntryValueComparatorTest {

    @Test
    @SuppressWarnings("unchecked")
    public void entriesOrderByTheirValuesEitherWay() {
        final Map<String, Integer> weights = new LinkedHashMap<>();
        weights.put("b", 2);
        weights.put("c", 3);
        weights.put("a", 1);
        final List<Map.Entry<String, Integer>> entries = new ArrayList<>(weights.entrySet());

        // true sorts ascending and false descending, as the two expected strings show.
        entries.sort(new EntryValueComparator(true));
        assertEquals("[a=1, b=2, c=3]", entries.toString());
        entries.sort(new EntryValueComparator(false));
        assertEquals("[c=3, b=2, a=1]", entries.toString());
    }
}
