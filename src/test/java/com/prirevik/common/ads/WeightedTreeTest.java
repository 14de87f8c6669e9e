package com.prirevik.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

/**
 * Weighted picks: every draw below the total weight lands on one key, keys in order, each taking as
 * many draws as its count, however the tree was rebalanced by adding and removing counts.
 */
public class WeightedTreeTest {

    /** Hands out the draw it is set to, as the tree's pick asks for one below the total. */
    private static final class FixedDraw extends Random {
        int draw;
        int bound;

        @Override
        public int nextInt(final int bound) {
            this.bound = bound;
            return draw;
        }
    }

    @Test
    public void drawsCoverKeysByTheirCounts() {
        final WeightedTree<Integer> tree = new WeightedTree<>();
        final TreeMap<Integer, Integer> counts = new TreeMap<>();
        final FixedDraw random = new FixedDraw();
        assertNull(tree.pick(random));

        for (int key = 0; key < 40; key++) {
            final int k = (key * 17) % 40;
            tree.add(k, 1 + k % 3);
            counts.merge(k, 1 + k % 3, Integer::sum);
        }
        tree.add(5, 4);
        counts.merge(5, 4, Integer::sum);
        for (int k = 0; k < 40; k += 4) {
            tree.add(k, -1);
            counts.merge(k, -1, Integer::sum);
        }
        tree.add(39, -100);
        counts.values().removeIf(c -> c <= 0);
        counts.remove(39);

        final List<Integer> expected = new ArrayList<>();
        counts.forEach((k, c) -> {
            for (int i = 0; i < c; i++) {
                expected.add(k);
            }
        });
        for (int draw = 0; draw < expected.size(); draw++) {
            random.draw = draw;
            assertEquals("draw " + draw, expected.get(draw), tree.pick(random));
        }
        assertEquals(expected.size(), random.bound);
    }
}
