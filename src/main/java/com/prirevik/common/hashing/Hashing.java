package com.prirevik.common.hashing;

/**
 * 64-bit hashes for building reproducible random seeds: the same input always gives the same
 * hash. Bytes are hashed with FNV-1a.
 */
public final class Hashing {
    private static final long FNV_OFFSET_BASIS = 0xcbf29ce484222325L;
    private static final long FNV_PRIME = 0x100000001b3L;

    private Hashing() {
    }

    public static long hash(byte[] bytes) {
        long hash = FNV_OFFSET_BASIS;
        for (byte b : bytes) {
            hash ^= b & 0xff;
            hash *= FNV_PRIME;
        }
        return hash;
    }

    /**
     * Hashes the value's eight bytes, least significant first.
     */
    public static long hash(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; ++i) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return hash(bytes);
    }

    /**
     * Mixes two hashes into one; the order of the arguments matters.
     */
    public static long combine(long first, long second) {
        return first ^ (second + 0x9e3779b97f4a7c15L + (first << 6) + (first >>> 2));
    }
}
