package com.prirevik.common.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prirevik.voxelgo.network.messages.LootItemKind;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Copies of an item-kind set: a serialized set is written as its list of kinds and read back as
 * a set of the same kinds and size, in every word.
 */
public class CollectionUtilCopiesTest {

    private static LootItemKind kind(final int ordinal) {
        return LootItemKind.findByValue(ordinal);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSerializedSetReadsBackWithTheSameKinds() throws Exception {
        final CollectionUtil<LootItemKind> set = CollectionUtil.of(kind(3), kind(70), kind(4417));
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(set);
        }
        final CollectionUtil<LootItemKind> read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (CollectionUtil<LootItemKind>) in.readObject();
        }
        assertEquals(set, read);
        assertEquals(3, read.size());
        assertEquals(Arrays.asList(kind(3), kind(70), kind(4417)), new ArrayList<>(read));
        assertFalse(read.add(kind(70)));
    }
}
