package com.helpshift.storage;

import java.io.Serializable;
import java.util.Map;

/**
 * Values stored by key; a key that was never put or was removed reads as null.
 */
public interface SimpleKeyValueStore {
    void put(String key, Serializable value);

    /** Puts every entry of the map. */
    void putAll(Map<String, Serializable> values);

    Object get(String key);

    void remove(String key);

    /** Removes every key. */
    void clear();
}
