package com.prirevik.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Pairs sort by their first member, a tie is broken by the second, and a first member that cannot
 * be compared leaves the order to the second.
 */
public class PairTest {

    @Test
    public void pairsSortByFirstThenSecond() {
        final List<Pair<String, Integer>> pairs = new ArrayList<>(Arrays.asList(
                new Pair<>("BETA", 30), new Pair<>("ALPHA", 20), new Pair<>("BETA", 10), new Pair<>("ALPHA", 5)));
        Collections.sort(pairs);
        assertEquals("[[ALPHA, 5], [ALPHA, 20], [BETA, 10], [BETA, 30]]", pairs.toString());

        final Object plain = new Object();
        assertTrue(new Pair<>(plain, 1).compareTo(new Pair<>(new Object(), 2)) < 0);
        assertTrue(new Pair<>(plain, "b").compareTo(new Pair<>(plain, "a")) > 0);
        assertEquals(0, new Pair<>("a", plain).compareTo(new Pair<>("a", new Object())));
    }
}
