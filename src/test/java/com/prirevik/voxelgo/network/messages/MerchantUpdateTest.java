package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.ProtocolVersion;
import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;
import com.prirevik.net.client.io.MarkableInputStream;

/**
 * A merchant update: the type, the merchant's goods with their nested reward, and the stamina
 * after the goods come back whole in both layouts of the grunt codec.
 */
public class MerchantUpdateTest {

    @Test
    public void typeGoodsAndStaminaReadBackInBothLayouts() throws IOException {
        for (final ProtocolVersion version : ProtocolVersion.values()) {
            final MerchantUpdate sent = new MerchantUpdate();
            sent.type = MerchantType.BATTLE_ARENA;
            final MerchantItemData good = new MerchantItemData();
            good.item.quantity = 3;
            good.featured = true;
            sent.data.inventory.add(good);
            sent.data.staminaMemory = 40;
            sent.setVersion(version);
            final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
            sent.write(out);
            final MarkableInputStream in = new MarkableInputStream(out.toByteArray());
            assertEquals("MerchantUpdate1", BinaryCodec.readString(in));

            final MerchantUpdate read = new MerchantUpdate(in);
            assertEquals(MerchantType.BATTLE_ARENA, read.type);
            assertEquals(1, read.data.inventory.size());
            assertEquals(3, read.data.inventory.get(0).item.quantity);
            assertEquals(true, read.data.inventory.get(0).featured);
            assertEquals(40, read.data.staminaMemory);
        }
    }
}
