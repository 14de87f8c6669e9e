package com.prirevik.common;

import static org.junit.Assert.assertEquals;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import org.junit.Test;

/**
 * The crafting planner's count of missing items per item kind: every kind of the table has a slot
 * starting at zero, a put hands back what the slot held, and the map prints only the kinds it
 * counts, by ordinal.
 */
public class EnumIntMapTest {

    @Test
    public void eachKindKeepsItsOwnCount() {
        final EnumIntMap<LootItemKind> missing = new EnumIntMap<>(LootItemKind.class, 0);
        final LootItemKind last = LootItemKind.findByValue(4417);
        assertEquals(0, missing.get(last));
        assertEquals(0, missing.put(last, 3));
        assertEquals(0, missing.put(LootItemKind.messageType7, 5));
        assertEquals(5, missing.put(LootItemKind.messageType7, 2));

        assertEquals(3, missing.get(last));
        assertEquals(2, missing.get(LootItemKind.messageType7));
        assertEquals(0, missing.get(LootItemKind.messageType8));
        assertEquals("[7=2, 4417=3]", missing.toString());
        missing.put(last, 0);
        assertEquals("[7=2]", missing.toString());
    }
}
