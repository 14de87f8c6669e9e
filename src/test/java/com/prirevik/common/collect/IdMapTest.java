/*
 * Each of the four tests builds its own IdMap over LootItemKind, and none shares state with
 * another. Most checks compare it against a HashMap with the same mappings, so IdMap has to follow
 * the general Map contract for equals, hashCode and its views. The null mappings of DEFAULT and
 * NONE are included on purpose: a map that treated a null value as absent would fail size, equals,
 * serialization and entry removal here.
 */
package com.prirevik.common.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * The player's item counts are kept in maps keyed by item kind: a key mapped to null is a mapping,
 * the map walks its keys by ordinal, a copy or a serialized map holds the same mappings, changes
 * made through its key, value and entry views reach the map, and an entry reads its slot's
 * current value.
 */
public class IdMapTest {

    @Test
    public void nullValuesAreMappingsAndKeysWalkByOrdinal() {
        final IdMap<LootItemKind, Integer> counts = new IdMap<>(LootItemKind.class);
        counts.put(LootItemKind.messageType8, 3);
        // Maps DEFAULT to null, which must still count as a mapping, so size reaches 2 and
        // containsValue(null) finds it.
        counts.put(LootItemKind.DEFAULT, null);
        // Putting messageType8 a second time replaces 3 with 5 and leaves the size at 2.
        counts.put(LootItemKind.messageType8, 5);

        assertEquals(2, counts.size());
        assertTrue(counts.containsKey(LootItemKind.DEFAULT));
        assertTrue(counts.containsValue(null));
        assertEquals(Integer.valueOf(5), counts.get(LootItemKind.messageType8));
        // A String key is not a key, even one spelled like a kind's name.
        assertFalse(counts.containsKey("messageType8"));
        // The expected list puts DEFAULT first, so this holds only while DEFAULT's ordinal is
        // below messageType8's.
        assertEquals(Arrays.asList(LootItemKind.DEFAULT, LootItemKind.messageType8),
                new ArrayList<>(counts.keySet()));

        final Map<LootItemKind, Integer> plain = new HashMap<>();
        plain.put(LootItemKind.messageType8, 5);
        // The HashMap still lacks DEFAULT, so the two maps differ until that null mapping is
        // added.
        assertFalse(counts.equals(plain));
        plain.put(LootItemKind.DEFAULT, null);
        assertEquals(counts, plain);
        // Matching the HashMap's hash means a null value has to hash the way Map.Entry defines it.
        assertEquals(plain.hashCode(), counts.hashCode());

        // The old value is null, so the return value alone can't show the removal; the size of 1
        // does.
        assertNull(counts.remove(LootItemKind.DEFAULT));
        assertEquals(1, counts.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void copiesAndSerializedMapsHoldTheSameMappings() throws Exception {
        final IdMap<LootItemKind, Integer> counts = new IdMap<>(LootItemKind.class);
        counts.put(LootItemKind.messageType7, 1);
        counts.put(LootItemKind.NONE, null);

        final IdMap<LootItemKind, Integer> copy = (IdMap<LootItemKind, Integer>) counts.clone();
        // The original keeps 1 after the copy changes, so the clone must not share its slots with
        // it.
        copy.put(LootItemKind.messageType7, 9);
        assertEquals(Integer.valueOf(1), counts.get(LootItemKind.messageType7));

        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(counts);
        }
        final Object read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = in.readObject();
        }
        assertEquals(counts, read);
        // The null-valued key has to survive serialization as a mapping.
        assertTrue(((IdMap<LootItemKind, Integer>) read).containsKey(LootItemKind.NONE));
    }

    @Test
    public void changesThroughTheViewsReachTheMap() {
        final IdMap<LootItemKind, Integer> counts = new IdMap<>(LootItemKind.class);
        counts.put(LootItemKind.DEFAULT, 1);
        counts.put(LootItemKind.messageType7, 2);
        counts.put(LootItemKind.messageType8, 3);
        counts.put(LootItemKind.NONE, null);

        // The first key walked is DEFAULT, the lowest ordinal here, so the remove below drops that
        // one.
        final Iterator<LootItemKind> keys = counts.keySet().iterator();
        keys.next();
        keys.remove();
        assertFalse(counts.containsKey(LootItemKind.DEFAULT));
        for (final Map.Entry<LootItemKind, Integer> entry : counts.entrySet()) {
            if (entry.getKey() == LootItemKind.messageType7) {
                // setValue through an entry returns the old value, 2.
                assertEquals(Integer.valueOf(2), entry.setValue(20));
            }
        }
        assertEquals(Integer.valueOf(20), counts.get(LootItemKind.messageType7));
        // Removing 3 through the values view removes the messageType8 mapping.
        assertTrue(counts.values().remove(3));
        // An entry with a null value names the null mapping.
        assertTrue(counts.entrySet().remove(new AbstractMap.SimpleEntry<LootItemKind, Integer>(LootItemKind.NONE, null)));

        final Map<LootItemKind, Integer> expected = new HashMap<>();
        expected.put(LootItemKind.messageType7, 20);
        assertEquals(expected, counts);
        assertEquals(1, counts.size());
    }

    @Test
    public void entriesReadTheCurrentValueOfTheirSlot() {
        // The forge cost check walks the cost map's entries and reads each count.
        final IdMap<LootItemKind, Integer> costs = new IdMap<>(LootItemKind.class);
        costs.put(LootItemKind.messageType7, 30);
        costs.put(LootItemKind.messageType8, 5);
        costs.put(LootItemKind.NONE, null);

        final Map<LootItemKind, Integer> read = new HashMap<>();
        // Keeps one entry beyond the loop, to show it isn't a snapshot of the value.
        Map.Entry<LootItemKind, Integer> stone = null;
        for (final Map.Entry<LootItemKind, Integer> entry : costs.entrySet()) {
            read.put(entry.getKey(), entry.getValue());
            if (entry.getKey() == LootItemKind.messageType7) {
                stone = entry;
            }
        }
        final Map<LootItemKind, Integer> expected = new HashMap<>();
        expected.put(LootItemKind.messageType7, 30);
        expected.put(LootItemKind.messageType8, 5);
        expected.put(LootItemKind.NONE, null);
        assertEquals(expected, read);

        // A put after the walk must show through the kept entry, which reads its slot again and
        // gives 40.
        costs.put(LootItemKind.messageType7, 40);
        assertEquals(Integer.valueOf(40), stone.getValue());
    }
}
