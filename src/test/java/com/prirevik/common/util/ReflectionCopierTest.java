package com.prirevik.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import java.io.IOException;

import org.junit.Test;

/**
 * Copying a reward drop field by field: numbers, flags, strings and enums are copied, its own and
 * its superclasses' alike, while other objects (nested messages, item kinds) stay the
 * destination's own, which is why callers set those by hand.
 */
public class ReflectionCopierTest {

    @Test
    public void simpleFieldsAreCopiedAndObjectsLeftAlone() throws IOException {
        final RewardDrop drop = new RewardDrop();
        drop.resourceType = ResourceType.GOLD;
        drop.quantity = 250;
        drop.wasHeroDrop = true;
        drop.itemType = LootItemKind.messageType8;
        drop.setVersion(ProtocolVersion.V1);

        final RewardDrop copy = new RewardDrop();
        ReflectionCopier.copyFields(drop, copy);
        assertEquals(ResourceType.GOLD, copy.resourceType);
        assertEquals(250, copy.quantity);
        assertTrue(copy.wasHeroDrop);
        assertEquals(LootItemKind.DEFAULT, copy.itemType);
        assertNotSame(drop.prestigeItemData, copy.prestigeItemData);
        assertNotSame(drop.emberShardData, copy.emberShardData);

        // With the item kind set by hand, the copy writes the same bytes: the message's own
        // (superclass, private) layout version was copied too.
        copy.itemType = drop.itemType;
        assertArrayEquals(written(drop), written(copy));
    }

    private static byte[] written(final RewardDrop drop) throws IOException {
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        drop.write(out);
        return out.toByteArray();
    }
}
