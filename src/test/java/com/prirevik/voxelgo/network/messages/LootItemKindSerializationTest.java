package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/**
 * The item table's lookups: a message written to a Java object stream (messages are Serializable)
 * reads back with each item as the one constant of the item table again, found by its name, so
 * identity checks on it keep working; a number outside the table finds no item.
 */
public class LootItemKindSerializationTest {

    @Test
    public void storedItemsComeBackAsTheSameConstants() throws IOException, ClassNotFoundException {
        final LootItemKind[] table = LootItemKind.cachedValues();
        for (final LootItemKind item : new LootItemKind[] {LootItemKind.DEFAULT, table[2500], table[4417]}) {
            final ItemUpdate kept = new ItemUpdate();
            kept.type = item;
            kept.delta = 12;
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(kept);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                final ItemUpdate read = (ItemUpdate) in.readObject();
                assertSame(item, read.type);
                assertEquals(12, read.delta);
            }
        }
        assertSame(table[4417], LootItemKind.findByValue(4417));
        assertNull(LootItemKind.findByValue(table.length));
        assertNull(LootItemKind.findByValue(-1));
    }
}
