package com.prirevik.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Walking a weighted tree visits every key once, in order, with its count, however the adds
 * rebalanced it; an empty tree has nothing to walk.
 */
public class NodeIteratorTest {

    @Test
    public void keysAreWalkedInOrderWithTheirCounts() {
        final WeightedTree<Integer> tree = new WeightedTree<>();
        assertFalse(tree.iterator().hasNext());
        for (int key = 20; key > 0; key -= 3) {
            tree.add(key, key % 4 + 1);
        }
        tree.add(8, 2);
        tree.add(11, -100);

        final List<String> walked = new ArrayList<>();
        for (final Node<Integer> node : tree) {
            walked.add(node.value + "x" + node.count);
        }
        assertEquals("[2x3, 5x2, 8x3, 14x3, 17x2, 20x1]", walked.toString());
    }
}
