package com.prirevik.voxelgo.util;

import java.util.HashMap;

/**
 * Each thread gets its own map, created empty on that thread's first get(). The map is a raw
 * HashMap, so entries are untyped.
 */
final class HashMapThreadLocal extends ThreadLocal<HashMap> {

    @Override
    protected final HashMap initialValue() {

        return new HashMap<>();
    }
}
