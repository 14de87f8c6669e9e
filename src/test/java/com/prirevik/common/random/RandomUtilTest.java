package com.prirevik.common.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Random picks: randomIndices draws distinct indices, each draw an index among those not yet
 * taken, and a pick from a collection reaches every element, whether or not it is a list.
 */
public class RandomUtilTest {

    @Test
    public void indicesAreDrawnAmongThoseNotYetTaken() {
        // Size 5: draws 2, 2, 2 take 2, then 3 (the third free), then 4.
        assertEquals(Arrays.asList(2, 3, 4), RandomUtil.randomIndices(scripted(2, 2, 2), 5, 3));
        // Draws 3, 0, 2: free after {3, 0} are 1, 2, 4, so the third is 4.
        assertEquals(Arrays.asList(3, 0, 4), RandomUtil.randomIndices(scripted(3, 0, 2), 5, 3));
        // Drawing every index gives a permutation, whatever the seed.
        for (int seed = 0; seed < 50; seed++) {
            final List<Integer> all = RandomUtil.randomIndices(new Random(seed), 7, 7);
            assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6)), new HashSet<>(all));
        }
    }

    @Test
    public void picksReachEveryElementOfListsAndSets() {
        final LinkedHashSet<String> set = new LinkedHashSet<>(Arrays.asList("a", "b", "c"));
        final List<String> list = new ArrayList<>(set);
        for (int i = 0; i < 3; i++) {
            assertEquals(list.get(i), RandomUtil.pickFromCollection(scripted(i), set));
            assertEquals(list.get(i), RandomUtil.pickFromCollection(scripted(i), list));
        }
        assertNull(RandomUtil.pickFromCollection(new Random(1), Collections.<String>emptyList()));
        assertNull(RandomUtil.pickFromCollection(new Random(1), null));
    }

    /** A generator that answers nextInt with the given values in turn. */
    private static Random scripted(final int... values) {
        return new Random() {
            private int next;

            @Override
            public int nextInt(final int bound) {
                return values[next++];
            }
        };
    }
}
