package com.prirevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The raid planner's drop list: an item already listed (the same object) keeps its place, a new
 * one goes at the end with the weight given, and the arrays grow past their capacity keeping what they
 * held.
 */
public class WeightedListTest {

    @Test
    public void itemsAreListedOnceAndTheListGrows() {
        final WeightedList<String> drops = new WeightedList<>(2);
        final String gold = new String("gold");
        assertEquals(0, drops.addUnique(gold, 1f));
        drops.weights[0] = 4f;
        assertEquals(1, drops.addUnique("gems", 2f));
        assertEquals(0, drops.addUnique(gold, 7f));
        assertEquals(4f, drops.weights[0], 0f);

        // An equal string that is another object is another item; the third one grows the arrays.
        assertEquals(2, drops.addUnique(new String("gold"), 1f));
        assertEquals(3, drops.size);
        assertEquals(4, drops.items.length);
        assertSame(gold, drops.items[0]);
        assertEquals("gems", drops.items[1]);
        assertEquals(4f, drops.weights[0], 0f);
        assertEquals(1f, drops.weights[2], 0f);
    }
}
