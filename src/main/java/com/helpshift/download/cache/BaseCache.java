/*
 * Keeps a subclass's string entries inside one HashMap that the store holds under the key the
 * subclass returns from getStoreKey. Each operation reads that whole map through store.a, changes
 * it, and passes the whole map back. Subclasses with different keys therefore never see each
 * other's entries.
 */
package com.helpshift.download.cache;

import com.helpshift.d.a.a.a.b_2;

import java.util.HashMap;

/**
 * Base class for shared logic for caching objects
 */
public abstract class BaseCache {
    private b_2 store;

    public BaseCache(b_2 store) {
        this.store = store;
    }

    abstract String getStoreKey();

    public final String get(String key) {
        // The stored value is cast to HashMap, so anything else under this key ends in
        // ClassCastException; a missing map reads as null.
        HashMap<String, String> map = (HashMap<String, String>) store.a(getStoreKey());
        if (map != null) return map.get(key);
        else return null;
    }

    public final void put(String key, String data) {
        HashMap<String, String> map = (HashMap<String, String>) store.a(getStoreKey());
        // The first write under this store key starts a new map.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, data);
        store.a(getStoreKey(), map);
    }

    public final void remove(String key) {
        HashMap<String, String> map = (HashMap<String, String>) store.a(getStoreKey());
        // Nothing is written back when no map exists yet.
        if(map != null) {
            map.remove(key);
            store.a(getStoreKey(), map);
        }
    }
}
