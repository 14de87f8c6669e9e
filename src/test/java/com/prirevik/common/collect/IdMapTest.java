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
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The player's item counts are kept in maps keyed by item kind: a key mapped to null is a mapping,
 * the map walks its keys by ordinal, and a copy or a serialized map holds the same mappings.
 */
public class IdMapTest {

    @Test
    public void nullValuesAreMappingsAndKeysWalkByOrdinal() {
        final IdMap<LootItemKind, Integer> counts = new IdMap<>(LootItemKind.class);
        counts.put(LootItemKind.messageType8, 3);
        counts.put(LootItemKind.DEFAULT, null);
        counts.put(LootItemKind.messageType8, 5);

        assertEquals(2, counts.size());
        assertTrue(counts.containsKey(LootItemKind.DEFAULT));
        assertTrue(counts.containsValue(null));
        assertEquals(Integer.valueOf(5), counts.get(LootItemKind.messageType8));
        assertFalse(counts.containsKey("messageType8"));
        assertEquals(Arrays.asList(LootItemKind.DEFAULT, LootItemKind.messageType8),
                new ArrayList<>(counts.keySet()));

        final Map<LootItemKind, Integer> plain = new HashMap<>();
        plain.put(LootItemKind.messageType8, 5);
        assertFalse(counts.equals(plain));
        plain.put(LootItemKind.DEFAULT, null);
        assertEquals(counts, plain);
        assertEquals(plain.hashCode(), counts.hashCode());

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
        assertTrue(((IdMap<LootItemKind, Integer>) read).containsKey(LootItemKind.NONE));
    }
}
