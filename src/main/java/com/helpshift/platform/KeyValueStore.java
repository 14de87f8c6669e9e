/*
 * Typed key-value storage that AndroidPlatform shares with most of its stores; the number, boolean
 * and string getters take a fallback value, while getObject and getString take only the key.
 */
package com.helpshift.platform;

import java.io.Serializable;
import java.util.Map;

public interface KeyValueStore {

    Boolean getBoolean(String key, Boolean defaultValue);

    Float getFloat(String key, Float defaultValue);

    void clear();

    Long getLong(String key, Long defaultValue);

    String getStringOrDefault(String key, String defaultValue);

    Integer getInt(String key, Integer defaultValue);

    Object getObject(String key);

    void putAll(Map<String, Serializable> dataMap);

    String getString(String key);

    void putBoolean(String key, Boolean value);

    void putFloat(String key, Float value);

    void putLong(String key, Long value);

    void putSerializable(String key, Serializable value);

    void putString(String key, String value);
}
