/*
 * Checks that an ItemUpdate's item survives the wire as the very same LootItemKind constant. It
 * also checks that a hand-built message whose item number equals the table's length reads back as
 * DEFAULT, while the delta after that number is still read.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * Item changes name the item by its number in the item table; the number reads back as the same
 * item, and one past the table reads as the default item.
 */
public class ItemUpdateTest {

    private static ItemUpdate readBack(final byte[] bytes) throws IOException {
        final MarkableInputStream in = new MarkableInputStream(bytes);
        assertEquals("ItemUpdate1", BinaryCodec.readString(in));
        return new ItemUpdate(in);
    }

    @Test
    public void itemNumberReadsBackAsTheSameItem() throws IOException {
        // The size is pinned at 4418 so the indexes used below, up to the last one at 4417, stay
        // inside the table.
        final LootItemKind[] table = LootItemKind.cachedValues();
        assertEquals(4418, table.length);
        for (final LootItemKind item : new LootItemKind[] {LootItemKind.messageType6, table[2500], table[4417]}) {
            final ItemUpdate sent = new ItemUpdate();
            sent.type = item;
            sent.delta = -3;
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final ItemUpdate read = readBack(out.toByteArray());
            // Identity rather than equality: the reader must hand back the table's own constant.
            assertSame(item, read.type);
            assertEquals(-3, read.delta);
        }
        // Pins that entry 2500 sits at ordinal 2500, so its number matches its place in the table.
        assertEquals("BUG_SPRAY", table[2500].name());
        assertEquals(2500, table[2500].ordinal());
    }

    @Test
    public void numberOutsideTheTableReadsAsDefault() throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        BinaryCodec.writeString(out, "ItemUpdate1");
        BinaryCodec.writeInt(out, 0);
        BinaryCodec.writeInt(out, 0);
        out.write(43);
        out.write(16);
        // 4418 is one past the last index, 4417, and the delta of 7 after it must still be read.
        BinaryCodec.writeInt(out, 4418);
        out.write(16);
        BinaryCodec.writeInt(out, 7);
        final ItemUpdate read = readBack(out.toByteArray());
        assertSame(LootItemKind.DEFAULT, read.type);
        assertEquals(7, read.delta);
    }
}
