package com.prirevik.voxelgo.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Each thread gets its own map, created empty on that thread's first get().
 */
final class HashMapThreadLocal<K, V> extends ThreadLocal<Map<K, V>> {

    @Override
    protected final Map<K, V> initialValue() {

        return new HashMap<>();
    }
}
