package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertArrayEquals;

import java.io.IOException;

import org.junit.Test;

import com.prirevik.net.client.io.BinaryCodec;
import com.prirevik.net.client.io.LengthPrefixedOutputStream;

/**
 * An ember shard goes on the wire as its level snapshot and its type only, the two fields the
 * message has; the claim callbacks stamp the level, not a player id.
 */
public class EmberShardDataMessageTest {

    @Test
    public void shardWritesLevelAndTypeOnly() throws IOException {
        final EmberShardDataMessage shard = new EmberShardDataMessage();
        shard.accountLevelSnapshot = 37;
        shard.type = EmberShardType.FRAGMENT;
        final LengthPrefixedOutputStream out = new LengthPrefixedOutputStream();
        shard.writeFields(out);

        final LengthPrefixedOutputStream expected = new LengthPrefixedOutputStream();
        expected.write(16);
        BinaryCodec.writeInt(expected, 37);
        expected.write(16);
        BinaryCodec.writeInt(expected, EmberShardType.FRAGMENT.ordinal());
        assertArrayEquals(expected.toByteArray(), out.toByteArray());
    }
}
