/*
 * Serves reads from an in-memory map and falls back to the backing store on a miss, caching what
 * it finds. Writes go to the map and, except for transient keys, through to the backing store, so
 * transient values vanish with this object. Each method is synchronized, so the map and the
 * backing store change together.
 */
package com.helpshift.storage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps values in memory in front of a backing store. Transient keys live in memory only; every
 * other key is written through to the backing store and read from it the first time it is asked
 * for.
 */
public class CachedKeyValueStore implements SimpleKeyValueStore {
    private final SimpleKeyValueStore backing;
    private final Set<String> transientKeys;
    private final Map<String, Serializable> cache = new ConcurrentHashMap<String, Serializable>();

    public CachedKeyValueStore(final SimpleKeyValueStore backing, final Set<String> transientKeys) {
        this.backing = backing;
        this.transientKeys = transientKeys;
    }

    @Override
    public synchronized void put(final String key, final Serializable value) {
        // The ConcurrentHashMap rejects null keys and values, so a null throws here before the
        // backing store is touched.
        cache.put(key, value);
        if (!transientKeys.contains(key)) {
            backing.put(key, value);
        }
    }

    @Override
    public synchronized void putAll(final Map<String, Serializable> values) {
        final Map<String, Serializable> stored = new HashMap<String, Serializable>();
        for (Map.Entry<String, Serializable> entry : values.entrySet()) {
            cache.put(entry.getKey(), entry.getValue());
            if (!transientKeys.contains(entry.getKey())) {
                stored.put(entry.getKey(), entry.getValue());
            }
        }
        // All stored entries reach the backing store in one putAll; when every key is transient,
        // it isn't called.
        if (!stored.isEmpty()) {
            backing.putAll(stored);
        }
    }

    @Override
    public synchronized Object get(final String key) {
        Serializable value = cache.get(key);
        if (value == null && !transientKeys.contains(key)) {
            final Object read = backing.get(key);
            // Only a Serializable result is cached; null or anything else from the backing store
            // comes back as null and is read again next time.
            if (read instanceof Serializable) {
                value = (Serializable) read;
                cache.put(key, value);
            }
        }
        return value;
    }

    @Override
    public synchronized void remove(final String key) {
        cache.remove(key);
        if (!transientKeys.contains(key)) {
            backing.remove(key);
        }
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        backing.clear();
    }
}
