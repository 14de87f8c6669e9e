package com.prirevik.common.hashing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Reproducible seeds: bytes hash as FNV-1a 64 does, a long as its eight bytes least significant
 * first, and a combined seed depends on the order of its parts.
 */
public class HashingTest {

    @Test
    public void bytesHashAsFnv1a() {
        assertEquals(0xcbf29ce484222325L, Hashing.hash(new byte[0]));
        assertEquals(0xaf63dc4c8601ec8cL, Hashing.hash("a".getBytes(StandardCharsets.UTF_8)));
        assertEquals(0x85944171f73967e8L, Hashing.hash("foobar".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Hashing.hash(new byte[] {(byte) 0xff}), Hashing.hash(new byte[] {-1}));
    }

    @Test
    public void aLongHashesAsItsLittleEndianBytes() {
        assertEquals(Hashing.hash(new byte[] {1, 2, 0, 0, 0, 0, 0, (byte) 0x80}), Hashing.hash(0x8000000000000201L));
        assertEquals(Hashing.hash(new byte[] {-1, -1, -1, -1, -1, -1, -1, -1}), Hashing.hash(-1L));
    }

    @Test
    public void combiningDependsOnTheOrder() {
        final long shard = Hashing.hash(7L);
        final long player = Hashing.hash(8L);
        assertEquals(Hashing.combine(shard, player), Hashing.combine(shard, player));
        assertNotEquals(Hashing.combine(shard, player), Hashing.combine(player, shard));
    }
}
