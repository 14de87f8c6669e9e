package com.helpshift.download.cache;

import com.helpshift.download.data.local.store.PersistentStore;

import java.util.HashMap;

/**
 * Base class for shared logic for caching objects
 */
public abstract class BaseCache {
    private PersistentStore store;

    public BaseCache(PersistentStore store) {
        this.store = store;
    }

    abstract String getStoreKey();

    /**
     * Returns null both when the key is absent and when nothing has been stored under this cache's
     * store key yet.
     */
    public final String get(String key) {
        HashMap<String, String> map = (HashMap<String, String>) store.get(getStoreKey());
        if (map != null) return map.get(key);
        else return null;
    }

    /**
     * Read-modify-write of the whole map: concurrent puts on the same cache can overwrite each
     * other.
     */
    public final void put(String key, String data) {
        HashMap<String, String> map = (HashMap<String, String>) store.get(getStoreKey());
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, data);
        // Writes the map back even if it was fetched from the store, so the store sees the change.
        store.set(getStoreKey(), map);
    }

    public final void remove(String key) {
        HashMap<String, String> map = (HashMap<String, String>) store.get(getStoreKey());
        if(map != null) {
            map.remove(key);
            store.set(getStoreKey(), map);
        }
    }
}
