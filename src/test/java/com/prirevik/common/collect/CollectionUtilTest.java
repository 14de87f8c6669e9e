package com.prirevik.common.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

/**
 * Item-kind sets are bit vectors of 64 kinds a word: each kind lands in its own word and bit, the
 * set walks kinds by ordinal across words, its size follows every change (bulk ones too), and
 * allOf holds exactly the table's kinds.
 */
public class CollectionUtilTest {

    @Test
    public void kindsOnBothSidesOfAWordBoundaryKeepTheirOwnBits() {
        final CollectionUtil<LootItemKind> set = CollectionUtil.of(kind(4417), kind(64), kind(8), kind(63));
        assertEquals(4, set.size());
        assertFalse(set.add(kind(64)));
        // Ordinal 128 shares its bit (0) with 64 and 0, but not its word.
        assertFalse(set.contains(kind(128)));
        assertFalse(set.contains(kind(0)));
        assertFalse(set.contains("messageType8"));
        assertEquals(Arrays.asList(kind(8), kind(63), kind(64), kind(4417)), new ArrayList<>(set));

        final Iterator<LootItemKind> it = set.iterator();
        it.next();
        it.next();
        it.remove();
        assertEquals(3, set.size());
        assertFalse(set.contains(kind(63)));
        assertTrue(set.remove(kind(4417)));
        assertFalse(set.remove(kind(4417)));
        assertEquals(Arrays.asList(kind(8), kind(64)), new ArrayList<>(set));
    }

    @Test
    public void bulkChangesKeepTheSizeAndAllOfHoldsTheWholeTable() {
        final CollectionUtil<LootItemKind> a = CollectionUtil.of(kind(8), kind(70));
        final CollectionUtil<LootItemKind> b = CollectionUtil.of(kind(70), kind(200));
        assertFalse(a.containsAll(b));
        assertTrue(a.addAll(b));
        assertEquals(3, a.size());
        assertTrue(a.containsAll(b));
        assertFalse(a.addAll(b));
        assertTrue(a.retainAll(CollectionUtil.of(kind(8), kind(200))));
        assertEquals(Arrays.asList(kind(8), kind(200)), new ArrayList<>(a));
        assertTrue(a.removeAll(b));
        assertEquals(1, a.size());
        assertEquals(CollectionUtil.of(kind(8)), a);

        final CollectionUtil<LootItemKind> all = CollectionUtil.allOf(LootItemKind.class);
        assertEquals(4418, all.size());
        assertTrue(all.contains(kind(4417)));
        // A bulk change recounts the words: the last word's unused high bits must be clear.
        assertTrue(all.removeAll(a));
        assertEquals(4417, all.size());
    }

    private static LootItemKind kind(final int ordinal) {
        return LootItemKind.findByValue(ordinal);
    }
}
