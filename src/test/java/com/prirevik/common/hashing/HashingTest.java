package com.prirevik.common.hashing;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The seeds of the welcome week draw and the portal lords shards: bytes hash as 64-bit FNV-1a
 * (reading each byte unsigned), a player id hashes as its eight bytes least significant first,
 * and two hashes mix into one in an order that matters.
 */
public class HashingTest {

    @Test
    public void aPlayerIdSeedsTheFnv1aHashOfItsBytesLeastSignificantFirst() {
        // FNV-1a of the bytes 01 02 .. 08, worked out apart from this class.
        assertEquals(0x7eb5108b368a78edL, Hashing.hash(0x0807060504030201L));
        assertEquals(Hashing.hash(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}), Hashing.hash(0x0807060504030201L));
        // A negative id gives eight 0xff bytes, each hashed as 255.
        assertEquals(0x8cf51a8bfca3883dL, Hashing.hash(-1L));
    }

    @Test
    public void bytesHashAsFnv1aWithEachByteUnsigned() {
        assertEquals(0xcbf29ce484222325L, Hashing.hash(new byte[0]));
        assertEquals(0xaf63dc4c8601ec8cL, Hashing.hash("a".getBytes(StandardCharsets.UTF_8)));
        assertEquals(0x85944171f73967e8L, Hashing.hash("foobar".getBytes(StandardCharsets.UTF_8)));
        assertEquals(0xaf643d4c8602915fL, Hashing.hash(new byte[] {(byte) 0x80}));
    }

    @Test
    public void combinedHashesDependOnTheirOrder() {
        assertEquals(0x9e3779b97f4a7c15L, Hashing.combine(0L, 0L));
        // 1 ^ (2 + golden ratio + (1 << 6) + (1 >>> 2))
        assertEquals(0x9e3779b97f4a7c56L, Hashing.combine(1L, 2L));
        assertEquals(0x9e3779b97f4a7c94L, Hashing.combine(2L, 1L));
        // The first hash is shifted without its sign.
        assertEquals(0x21c8864680b5842bL, Hashing.combine(-1L, 0L));
    }
}
